/*
 * Maps a playlist header from JSON: ids, titles, image strings, counts and flags, an OwnerDTO, a
 * ShareBean and one nested PlaylistChapterDTO, which in turn lists its works. OwnerDTO is declared
 * here and reused by PlaylistChapterDTO.PlaylistWorksDTO for each work's owner. Getters and
 * setters only store and return values, and nothing is computed.
 */
package com.elvitia.basecore.model;

import com.velrelor.json.JsonInterface;

public class PlaylistDTO implements JsonInterface {

    private String id;
    private String title;
    private String coverImg;
    private String backImg;
    private String playlistDesc;
    private OwnerDTO owner;
    private int upCount;
    private boolean isUp;
    private boolean isReport;
    /**
     * A plain int, not derived from the size of the chapter's work list.
     */
    private int workCnt;
    /**
     * Holds a single chapter object, not a list. Only that chapter's hasNextChapter flag signals
     * that more chapters exist.
     */
    private PlaylistChapterDTO playlistChapter;
    private ShareBean shareInfo;
    private int followStatus;
    private String jumpUrl;

    public String getBackImg() {
        return backImg;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public String getId() {
        return id;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public OwnerDTO getOwner() {
        return owner;
    }

    public PlaylistChapterDTO getPlaylistChapter() {
        return playlistChapter;
    }

    /**
     * Returns a field declared near the end of the class, after all the accessors. Declaration
     * order has no effect on the value.
     */
    public String getPlaylistColor() {
        return playlistColor;
    }

    public String getPlaylistDesc() {
        return playlistDesc;
    }

    public ShareBean getShareInfo() {
        return shareInfo;
    }

    public String getSuperscript() {
        return superscript;
    }

    public String getTitle() {
        return title;
    }

    public int getUpCount() {
        return upCount;
    }

    public int getWorkCnt() {
        return workCnt;
    }

    /**
     * isIsUp/setIsUp expose isUp as the property "isUp", while isReport/setReport expose isReport
     * as "report".
     */
    public boolean isIsUp() {
        return isUp;
    }

    public boolean isReport() {
        return isReport;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsUp(boolean isUp) {
        this.isUp = isUp;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setOwner(OwnerDTO owner) {
        this.owner = owner;
    }

    public void setPlaylistChapter(PlaylistChapterDTO playlistChapter) {
        this.playlistChapter = playlistChapter;
    }

    public void setPlaylistColor(String playlistColor) {
        this.playlistColor = playlistColor;
    }

    public void setPlaylistDesc(String playlistDesc) {
        this.playlistDesc = playlistDesc;
    }

    public void setReport(boolean report) {
        isReport = report;
    }

    public void setShareInfo(ShareBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setSuperscript(String superscript) {
        this.superscript = superscript;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public void setWorkCnt(int workCnt) {
        this.workCnt = workCnt;
    }

    private String playlistColor;
    private String superscript;

    /**
     * Static nested owner record, reused by PlaylistChapterDTO.PlaylistWorksDTO. Unlike OwnerInfo,
     * it has a state field and no creatorIntro.
     */
    public static class OwnerDTO implements JsonInterface {

        private String uid;
        private String nickname;
        private String avatar;
        private int state;
        private int creatorType;
        private String creatorLogo;

        public String getAvatar() {
            return avatar;
        }

        public String getCreatorLogo() {
            return creatorLogo;
        }

        /**
         * This class has no derived check on creatorType. The type-1-and-logo test exists only in
         * OwnerInfo.needShowCreator.
         */
        public int getCreatorType() {
            return creatorType;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * A raw int passed through unchanged. This class has no constants that name its values.
         */
        public int getState() {
            return state;
        }

        public String getUid() {
            return uid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCreatorLogo(String creatorLogo) {
            this.creatorLogo = creatorLogo;
        }

        public void setCreatorType(int creatorType) {
            this.creatorType = creatorType;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

    }
}
