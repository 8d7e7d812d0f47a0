/*
 * Describes a playlist card in the feed as a JsonInterface bean: title, description, cover and
 * back images, color, superscript, work and up counts, up and follow state, a jump URL and an
 * owner held in the nested OwnerInfo2. FeedDataBean holds one as feedPlaylistDataBean.
 * playlistChapter and shareInfo are typed Object, so their runtime shape depends on whatever fills
 * them.
 */
package com.elvitia.basecore.ui.feed;

import com.velrelor.json.JsonInterface;

public class FeedPlaylistDataBean implements JsonInterface {

    /**
     * Typed Object, as shareInfo is, so callers must check the runtime type before casting; no
     * accessor here narrows it.
     */
    private Object playlistChapter;
    private Object shareInfo;
    private int workCnt;
    private String coverImg;
    /**
     * Uses the nested OwnerInfo2, not the OwnerInfo type that FeedDiyDetailDataBean uses for its
     * owner.
     */
    private OwnerInfo2 owner;
    private String superscript;
    /**
     * An int that defaults to 0 when no value is set, as workCnt and upCount do.
     */
    private int followStatus;
    private String id;
    private String title;
    private int upCount;
    private String playlistColor;
    private String backImg;
    private String jumpUrl;
    private String playlistDesc;
    /**
     * Its accessors are isIsUp and setIsUp, so the JavaBeans property name is "isUp". The same
     * field in FeedDiyDetailDataBean uses isUp() and setUp(), which gives the property name "up".
     */
    private boolean isUp;

    public Object getPlaylistChapter() {
        return playlistChapter;
    }

    public void setPlaylistChapter(Object playlistChapter) {
        this.playlistChapter = playlistChapter;
    }

    public Object getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(Object shareInfo) {
        this.shareInfo = shareInfo;
    }

    public int getWorkCnt() {
        return workCnt;
    }

    public void setWorkCnt(int workCnt) {
        this.workCnt = workCnt;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public OwnerInfo2 getOwner() {
        return owner;
    }

    public void setOwner(OwnerInfo2 owner) {
        this.owner = owner;
    }

    public String getSuperscript() {
        return superscript;
    }

    public void setSuperscript(String superscript) {
        this.superscript = superscript;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUpCount() {
        return upCount;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public String getPlaylistColor() {
        return playlistColor;
    }

    public void setPlaylistColor(String playlistColor) {
        this.playlistColor = playlistColor;
    }

    public String getBackImg() {
        return backImg;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getPlaylistDesc() {
        return playlistDesc;
    }

    public void setPlaylistDesc(String playlistDesc) {
        this.playlistDesc = playlistDesc;
    }

    public boolean isIsUp() {
        return isUp;
    }

    public void setIsUp(boolean isUp) {
        this.isUp = isUp;
    }

    /**
     * Static nested, so it can be created without a playlist instance. Its fields are public and
     * also have getters and setters, so code may fill it either way.
     */
    public static class OwnerInfo2 {

        public String uid;
        public String avatar;
        public String nickname;
        /**
         * Like creatorType, an int that reads 0 until it is set.
         */
        public int state;
        public int creatorType;
        public String creatorLogo;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getCreatorType() {
            return creatorType;
        }

        public void setCreatorType(int creatorType) {
            this.creatorType = creatorType;
        }

        public String getCreatorLogo() {
            return creatorLogo;
        }

        public void setCreatorLogo(String creatorLogo) {
            this.creatorLogo = creatorLogo;
        }
    }
}
