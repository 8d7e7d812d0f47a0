/*
 * Holds one feed video's JSON-mapped data plus two runtime-only fields, and works out its
 * orientation from the attached play task. uniqueKey and mVideoTask are transient, so Java
 * serialization skips them. isLandscapeVideo walks from mVideoTask through its source response
 * down to a screenMode string.
 */
package com.elvitia.feedbase.video.bean;

import com.velrelor.json.JsonInterface;
import com.elvitia.basecore.model.ShareBean;
import com.elvitia.feedbase.video.player.VideoPlayTask;

public class FeedItem implements JsonInterface {
    private String videoId;
    private String videoTitle;
    private int commentCount;
    private int upCount;
    /**
     * Boxed, so it is null when the flag was absent; callers must check before unboxing.
     */
    private Boolean isUp;
    private String tags;
    private String params;
    private boolean isReport;
    private ShareBean shareInfo;

    public transient String uniqueKey;
    public transient VideoPlayTask mVideoTask;

    public String getVideoId() {
        return videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getUpCount() {
        return upCount;
    }

    public Boolean getIsUp() {
        return isUp;
    }


    public String getTags() {
        return tags;
    }

    public String getParams() {
        return params;
    }

    public boolean isReport() {
        return isReport;
    }

    public ShareBean getShareInfo() {
        return shareInfo;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    /**
     * Takes an Integer but stores an int, so passing null throws NullPointerException on unboxing.
     * setUpCount behaves the same way.
     */
    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setUpCount(Integer upCount) {
        this.upCount = upCount;
    }

    public void setIsUp(Boolean isUp) {
        this.isUp = isUp;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setReport(boolean report) {
        isReport = report;
    }

    public void setShareInfo(ShareBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    public boolean isLandscapeVideo() {
        // Any missing link in the chain (no task, response, info or video) gives false, so an item
        // without loaded source data counts as not landscape.
        if (mVideoTask != null && mVideoTask.sourceResponse != null && mVideoTask.sourceResponse.info != null && mVideoTask.sourceResponse.info.video != null) {
            //screenMode 为 '1' 时为竖屏
            return !"1".equals(mVideoTask.sourceResponse.info.video.screenMode);
        }
        return false;
    }
}
