/*
 * Holds one page of a video feed as parsed from JSON: the item list plus the paging values
 * hasNext, page and pageSize. Each FeedItem carries a video's id, title, counts, like and report
 * state, share info and screen mode. Two transient fields on FeedItem carry runtime player data
 * and a lookup key.
 */
package com.cyvenor.main_forum.video.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.cyvenor.basecore.model.ShareBean;
import com.cyvenor.json.JsonInterface;

import java.util.List;

import lib.app.player.core.data.PlayData;

/**
 * <h1>列表信息</h1>
 *
 */

public class VideoFeedItem extends JsonEntity {
    private List<FeedItem> contents;
    /**
     * Boxed types, so these may be null; unboxing a null value throws.
     */
    private Boolean hasNext;
    private Integer page;
    private Integer pageSize;

    public List<FeedItem> getContents() {
        return contents;
    }

    public Boolean getHasNext() {
        return hasNext;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setContents(List<FeedItem> contents) {
        this.contents = contents;
    }

    public void setHasNext(Boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * One video entry in the page. It is separate from JsonEntity and implements JsonInterface
     * instead.
     */
    public	static	class FeedItem implements JsonInterface {
        private Integer commentCount;
        private Boolean isUp;
        private String params;
        private String tags;
        private ShareBean shareInfo;
        private Integer upCount;
        private String videoId;
        private String videoTitle;
        /**
         * Primitive, so it reads false until set.
         */
        private boolean isReport;

        // "1"：竖屏  其他：横屏
        private String screenMode;

        /**
         * Player data attached at runtime. It is transient, so Java serialisation skips it.
         */
        public transient PlayData mVideoTask;
        /**
         * Key that VideoBaseLayer uses to obtain this item's observer handle and pending task.
         * That class fills it with a random UUID on first use and reuses it afterwards.
         */
        public transient String uniqueKey;

        public Integer getCommentCount() {
            return commentCount;
        }

        public Boolean getIsUp() {
            return isUp;
        }

        public String getParams() {
            return params;
        }

        public ShareBean getShareInfo() {
            return shareInfo;
        }

        public String getTags() {
            return tags;
        }

        public Integer getUpCount() {
            return upCount;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public boolean isReport() {
            return isReport;
        }

        /**
         * A null or unset screenMode also counts as landscape, because only the exact string "1"
         * returns false.
         */
        public boolean isLandscapeVideo(){
            return !"1".equals(screenMode);
        }

        public void setCommentCount(Integer commentCount) {
            this.commentCount = commentCount;
        }

        public void setIsUp(Boolean isUp) {
            this.isUp = isUp;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public void setReport(boolean report) {
            isReport = report;
        }

        public void setShareInfo(ShareBean shareInfo) {
            this.shareInfo = shareInfo;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setUpCount(Integer upCount) {
            this.upCount = upCount;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }
    }

}
