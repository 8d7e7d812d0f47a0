/*
 * JSON entity for a video activity page, grouping the hot-feed ranking, one feed item, a list of
 * feed beans and an online flag. getHotFeeds and setHotFeeds reach through hotFeedList: the getter
 * returns null and the setter does nothing while hotFeedList is null, so set it first.
 */
package com.elvitia.activity;

import com.velrelor.entity.JsonEntity;
import com.elvitia.basecore.model.VideoFeedItem;
import com.elvitia.basecore.ui.feed.FeedDataBean;

import java.util.List;

public class VideoActivityData extends JsonEntity {
    private VideoHotFeeds hotFeedList;
    private com.elvitia.basecore.model.VideoFeedItem feedList;
    private List<FeedDataBean> videoFeedList;
    private int onlineStatus;

    public VideoFeedItem getFeedList() {
        return feedList;
    }

    public void setFeedList(VideoFeedItem feedList) {
        this.feedList = feedList;
    }

    public List<FeedDataBean> getVideoFeedList() {
        return videoFeedList;
    }

    public void setVideoFeedList(List<FeedDataBean> videoFeedList) {
        this.videoFeedList = videoFeedList;
    }

    /**
     * Only the value 1 counts as online; 0 or any other value reads as offline.
     */
    public boolean isOnline() {
        return onlineStatus == 1;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public VideoHotFeeds getHotFeedList() {
        return hotFeedList;
    }

    public void setHotFeedList(VideoHotFeeds hotFeedList) {
        this.hotFeedList = hotFeedList;
    }

    public List<HotFeedsData> getHotFeeds() {
        if (hotFeedList == null) return null;
        return hotFeedList.getHotFeeds();
    }

    public void setHotFeeds(List<HotFeedsData> hotFeeds) {
        if (hotFeedList != null) hotFeedList.setHotFeeds(hotFeeds);
    }

}
