/*
 * Holds five optional strings for one video: screenMode, videoCover, videoId, videoJumpUrl and
 * videoTmpUrl. Accessors store and return values as given, so each field is null until set. No
 * field is derived from another, and the class does no checking of URLs or ids.
 */
package com.elvitia.basecore.model;

import com.velrelor.json.JsonInterface;

public class VideoResp implements JsonInterface {
    private String screenMode; //视屏模式
    private String videoCover;
    private String videoId;
    /**
     * videoJumpUrl and videoTmpUrl are separate fields, so setting one leaves the other unchanged.
     */
    private String videoJumpUrl;
    private String videoTmpUrl;

    public String getScreenMode() {
        return screenMode;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoJumpUrl() {
        return videoJumpUrl;
    }

    public String getVideoTmpUrl() {
        return videoTmpUrl;
    }

    public void setScreenMode(String screenMode) {
        this.screenMode = screenMode;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoJumpUrl(String videoJumpUrl) {
        this.videoJumpUrl = videoJumpUrl;
    }

    public void setVideoTmpUrl(String videoTmpUrl) {
        this.videoTmpUrl = videoTmpUrl;
    }
}
