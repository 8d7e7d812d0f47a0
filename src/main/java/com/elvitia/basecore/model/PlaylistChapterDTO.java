/*
 * Models one chapter of a playlist: an id, text and picture titles, a colour string, a
 * hasNextChapter flag and the list of PlaylistWorksDTO items in it. Each work item repeats its
 * chapterId and chapterColor and points to a PlaylistDTO.OwnerDTO, so work owners share one type
 * with the playlist owner in PlaylistDTO. Values are stored as delivered. The only computed member
 * is isLandscape, which derives orientation from screenMode.
 */
package com.elvitia.basecore.model;

import com.velrelor.json.JsonInterface;

import java.util.List;

public class PlaylistChapterDTO implements JsonInterface {

    private String id;
    private String textTitle;
    private String picTitle;
    private String chapterColor;
    /**
     * false when the key is absent, so a chapter without it reads as the last one.
     */
    private boolean hasNextChapter;
    private List<PlaylistWorksDTO> playlistWorks;

    public String getChapterColor() {
        return chapterColor;
    }

    public String getId() {
        return id;
    }

    public String getPicTitle() {
        return picTitle;
    }

    /**
     * Returns the list itself, not a copy. It is null when the key was missing and nothing set it.
     */
    public List<PlaylistWorksDTO> getPlaylistWorks() {
        return playlistWorks;
    }

    public String getTextTitle() {
        return textTitle;
    }

    public boolean isHasNextChapter() {
        return hasNextChapter;
    }

    public void setChapterColor(String chapterColor) {
        this.chapterColor = chapterColor;
    }

    public void setHasNextChapter(boolean hasNextChapter) {
        this.hasNextChapter = hasNextChapter;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPicTitle(String picTitle) {
        this.picTitle = picTitle;
    }

    public void setPlaylistWorks(List<PlaylistWorksDTO> playlistWorks) {
        this.playlistWorks = playlistWorks;
    }

    public void setTextTitle(String textTitle) {
        this.textTitle = textTitle;
    }

    /**
     * Static nested, so items can be built without a chapter instance.
     */
    public static class PlaylistWorksDTO implements JsonInterface {

        private String postId;
        private String title;
        private String videoId;
        /**
         * A raw int with no constants in this class naming its values.
         */
        private int itemType;
        private String chapterId;
        private String chapterColor;
        private String workCover;
        private boolean isReport;
        private String jumpUrl;

        public String getJumpUrl() {
            return jumpUrl;
        }

        /**
         * Uses PlaylistDTO.OwnerDTO rather than OwnerInfo, so it has state but no creatorIntro and
         * no needShowCreator check.
         */
        private PlaylistDTO.OwnerDTO owner;
        /**
         * An int count that defaults to 0 and is not kept in step with isUp by any code here.
         */
        private int upCount;

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        /**
         * The accessors for the isReport field are named isReport/setReport, so accessor-based
         * mapping sees a property named "report".
         */
        public boolean isReport() {
            return isReport;
        }

        public void setReport(boolean report) {
            isReport = report;
        }

        private boolean isUp;
        private int workNum;
        private int screenMode;
        private int followStatus;
        /**
         * An array field. getCorner hands back the same array, so writing into it changes this
         * item.
         */
        private float[] corner;
        private String titleTxt;
        private String titlePic;
        private String workDesc;

        public String getChapterColor() {
            return chapterColor;
        }

        public String getChapterId() {
            return chapterId;
        }

        public float[] getCorner() {
            return corner;
        }

        /**
         * A raw int that defaults to 0 when absent, and no code here gives meaning to its values.
         */
        public int getFollowStatus() {
            return followStatus;
        }

        public int getItemType() {
            return itemType;
        }

        public PlaylistDTO.OwnerDTO getOwner() {
            return owner;
        }

        public String getPostId() {
            return postId;
        }

        public int getScreenMode() {
            return screenMode;
        }

        public String getTitle() {
            return title;
        }

        public String getTitlePic() {
            return titlePic;
        }

        public String getTitleTxt() {
            return titleTxt;
        }

        public int getUpCount() {
            return upCount;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getWorkCover() {
            return workCover;
        }

        public String getWorkDesc() {
            return workDesc;
        }

        public int getWorkNum() {
            return workNum;
        }

        /**
         * The accessors for isUp are isIsUp/setIsUp, so accessor-based mapping sees a property
         * named "isUp".
         */
        public boolean isIsUp() {
            return isUp;
        }

        /***
         * 是否横屏，screenMode 为 1 时不是横屏
         */
        public boolean isLandscape() {
            // Only the value 1 gives false. For example, 0 (the default when the key is absent), 2
            // or -1 all give true.
            return screenMode != 1;
        }

        public void setChapterColor(String chapterColor) {
            this.chapterColor = chapterColor;
        }

        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }

        public void setCorner(float[] corner) {
            this.corner = corner;
        }

        public void setFollowStatus(int followStatus) {
            this.followStatus = followStatus;
        }

        public void setIsUp(boolean isUp) {
            this.isUp = isUp;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setOwner(PlaylistDTO.OwnerDTO owner) {
            this.owner = owner;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public void setScreenMode(int screenMode) {
            this.screenMode = screenMode;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitlePic(String titlePic) {
            this.titlePic = titlePic;
        }

        public void setTitleTxt(String titleTxt) {
            this.titleTxt = titleTxt;
        }

        public void setUpCount(int upCount) {
            this.upCount = upCount;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setWorkCover(String workCover) {
            this.workCover = workCover;
        }

        public void setWorkDesc(String workDesc) {
            this.workDesc = workDesc;
        }

        public void setWorkNum(int workNum) {
            this.workNum = workNum;
        }

    }
}
