/*
 * Holds one activity's data on top of InfHomeBean: id, name, online flag, a FeedDataBean list, a
 * paged VideoFeedItem and a VideoHotFeeds wrapper. The hot-feed shortcuts reach through
 * hotFeedList, so setHotFeedList must run before setHotFeeds has any effect.
 */
package com.elvitia.basecore.model;

import com.elvitia.basecore.ui.feed.FeedDataBean;

import java.util.List;

public class VideoActivityData extends InfHomeBean {

    private List<FeedDataBean> videoFeedList;
    private VideoFeedItem feedList;
    private VideoHotFeeds hotFeedList;

    private String activityId;
    private String activityName;
    private int onlineStatus;

    /**
     * Does nothing when hotFeedList is null, so the list passed in is dropped and no wrapper is
     * created.
     */
    public void setHotFeeds(List<HotFeedsData> hotFeeds){
        if(hotFeedList != null){
            hotFeedList.setHotFeeds(hotFeeds);
        }
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public VideoFeedItem getFeedList() {
        return feedList;
    }

    public VideoHotFeeds getHotFeedList() {
        return hotFeedList;
    }

    /**
     * Returns null both when no wrapper is set and when the wrapper holds no list.
     */
    public List<HotFeedsData> getHotFeeds() {
        return hotFeedList == null ? null : hotFeedList.getHotFeeds();
    }

    public List<FeedDataBean> getVideoFeedList() {
        return videoFeedList;
    }

    /**
     * True only for onlineStatus 1. The default 0 and any other value read as offline, and no
     * getter exposes the raw number.
     */
    public boolean isOnline() {
        return onlineStatus == 1;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setFeedList(VideoFeedItem feedList) {
        this.feedList = feedList;
    }

    public void setHotFeedList(VideoHotFeeds hotFeedList) {
        this.hotFeedList = hotFeedList;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setVideoFeedList(List<FeedDataBean> videoFeedList) {
        this.videoFeedList = videoFeedList;
    }
}
