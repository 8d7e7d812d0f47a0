/*
 * Response model for one page of the video activity. feedList holds the parsed page of posts, and
 * videoFeedList is filled afterwards by ForumActivityFragmentViewmodel.loadActivityFeeds with
 * those posts wrapped as FeedDataBean. hotFeedList wraps the ranked entries together with a
 * history flag.
 */
package com.elvitia.main_forum.activity;

import com.velrelor.entity.JsonEntity;
import com.elvitia.basecore.model.VideoFeedItem;
import com.elvitia.basecore.ui.feed.FeedDataBean;

import java.util.List;

public class VideoActivityData extends JsonEntity {
    private VideoFeedItem feedList;
    private List<FeedDataBean> videoFeedList;
    private int onlineStatus;

    public VideoFeedItem getFeedList() {
        return feedList;
    }

    /**
     * Returns null when the wrapper is absent, so callers need not check hotFeedList first.
     */
    public List<HotFeedsData> getHotFeeds() {
        return hotFeedList == null ? null : hotFeedList.getHotFeeds();
    }

    public void setFeedList(VideoFeedItem feedList) {
        this.feedList = feedList;
    }

    public void setVideoFeedList(List<FeedDataBean> videoFeedList) {
        this.videoFeedList = videoFeedList;
    }

    public List<FeedDataBean> getVideoFeedList() {
        return videoFeedList;
    }

    private VideoHotFeeds hotFeedList;

    /**
     * Has no effect when hotFeedList is null; it does not create a wrapper.
     */
    public void setHotFeeds(List<HotFeedsData> hotFeeds) {
        if (this.hotFeedList != null) {
            this.hotFeedList.setHotFeeds(hotFeeds);
        }
    }

    /**
     * Only a status of 1 counts as online.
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
}
