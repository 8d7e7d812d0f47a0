/*
 * Holds one playlist as a JsonInterface object: images, color, description, title, counts, flags
 * and a nested owner record. Every member is a getter or setter over a private field with no
 * checks, so strings and objects read null and numbers and flags read 0 or false until set.
 */
package com.elvitia.activity.model;

import com.velrelor.json.JsonInterface;

public class TopPlaylistData implements JsonInterface {

    private String backImg;
    private String coverImg;
    private String id;
    private OwnerDTO owner;
    /**
     * Typed as Object, so any value can be stored here and a reader must check its type before
     * casting.
     */
    private Object playlistChapter;
    private String playlistColor;
    private String playlistDesc;
    private String superscript;
    private String title;
    private int upCount;
    private int workCnt;
    /**
     * Exposed through isIsUp and setIsUp, whose names keep the doubled Is.
     */
    private boolean isUp;

    /**
     * Accessors for hasNextChapter, whose field is declared just below them; it reads false until
     * set.
     */
    public boolean isHasNextChapter() {
        return hasNextChapter;
    }

    public void setHasNextChapter(boolean hasNextChapter) {
        this.hasNextChapter = hasNextChapter;
    }

    private boolean hasNextChapter;

    public boolean isIsUp() {
        return isUp;
    }

    public void setIsUp(boolean up) {
        isUp = up;
    }

    public String getBackImg() {
        return backImg;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public OwnerDTO getOwner() {
        return owner;
    }

    public void setOwner(OwnerDTO owner) {
        this.owner = owner;
    }

    public Object getPlaylistChapter() {
        return playlistChapter;
    }

    public void setPlaylistChapter(Object playlistChapter) {
        this.playlistChapter = playlistChapter;
    }

    public String getPlaylistColor() {
        return playlistColor;
    }

    public void setPlaylistColor(String playlistColor) {
        this.playlistColor = playlistColor;
    }

    public String getPlaylistDesc() {
        return playlistDesc;
    }

    public void setPlaylistDesc(String playlistDesc) {
        this.playlistDesc = playlistDesc;
    }

    public String getSuperscript() {
        return superscript;
    }

    public void setSuperscript(String superscript) {
        this.superscript = superscript;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * upCount and workCnt are plain ints with no range check, so the setters accept negative
     * values.
     */
    public int getUpCount() {
        return upCount;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public int getWorkCnt() {
        return workCnt;
    }

    public void setWorkCnt(int workCnt) {
        this.workCnt = workCnt;
    }

    /**
     * Owner record nested in the playlist, itself a JsonInterface with plain accessors over its
     * own string and int fields, each null or 0 until set.
     */
    public static class OwnerDTO implements JsonInterface{

        private String avatar;
        private String creatorLogo;
        private int creatorType;
        private String nickname;
        private int state;
        private String uid;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCreatorLogo() {
            return creatorLogo;
        }

        public void setCreatorLogo(String creatorLogo) {
            this.creatorLogo = creatorLogo;
        }

        public int getCreatorType() {
            return creatorType;
        }

        public void setCreatorType(int creatorType) {
            this.creatorType = creatorType;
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

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
