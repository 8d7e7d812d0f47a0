/*
 * Holds the data for one header video entry: content id, corner, feed title, item id and type, and
 * a report flag. Two nested objects hold the owner and the video. OwnerDTO carries an avatar and a
 * nickname, and VideoRespDTO carries screenMode, cover, video id, jump URL and videoTmpUrl. Every
 * field has a plain getter and setter, and the nested objects stay null until set.
 */
package com.elvitia.basecore.model;

import com.velrelor.json.JsonInterface;

public class HeaderVideoInfo implements JsonInterface {

    /**
     * conId and itemType are ints while itemId is a String, so each id keeps the type declared
     * here.
     */
    private int conId ;
    private int corner ;
    private String feedTitle ;
    private String itemId ;
    private int itemType ;
    /**
     * Both nested objects default to null, so callers reading the avatar or cover must check them
     * first.
     */
    private OwnerDTO owner ;
    private VideoRespDTO videoResp ;

    /**
     * Defaults to false; setReport writes it and isReport reads it.
     */
    private boolean isReport ;

    public int getConId() {
        return conId;
    }

    public int getCorner() {
        return corner;
    }

    public String getFeedTitle() {
        return feedTitle;
    }

    public String getItemId() {
        return itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public OwnerDTO getOwner() {
        return owner;
    }

    public VideoRespDTO getVideoResp() {
        return videoResp;
    }

    public boolean isReport() {
        return isReport;
    }

    public void setConId(int conId) {
        this.conId = conId;
    }

    public void setCorner(int corner) {
        this.corner = corner;
    }

    public void setFeedTitle(String feedTitle) {
        this.feedTitle = feedTitle;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setOwner(OwnerDTO owner) {
        this.owner = owner;
    }

    public void setReport(boolean report) {
        isReport = report;
    }

    public void setVideoResp(VideoRespDTO videoResp) {
        this.videoResp = videoResp;
    }

    /**
     * Nested owner object holding only the avatar and nickname strings.
     */
    public static class OwnerDTO implements JsonInterface {

        private String avatar ;
        private String nickname ;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    /**
     * Nested video object whose five fields are all strings, screenMode included, so no mode
     * values are checked here.
     */
    public static class VideoRespDTO implements JsonInterface {

        private String screenMode ;
        private String videoCover ;
        private String videoId ;
        private String videoJumpUrl ;
        private String videoTmpUrl ;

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
}
