/*
 * Carries one ranked hot feed parsed from JSON, with its owner, plus fields that have no
 * @JSONField name. RankAdapter appends an otherwise empty instance with isFooter set as the list's
 * "more" row and overwrites rank on each bind. RankViewHolder reads owner, title, popularity, rank
 * and videoResp to fill a row and to route taps.
 */
package com.elvitia.activity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velrelor.json.JsonInterface;
import com.elvitia.basecore.model.VideoResp;

public class HotFeedsData implements JsonInterface {

    @JSONField(name = "id")
    private Integer id;
    @JSONField(name = "feedId")
    private Long feedId;
    @JSONField(name = "feedTitle")
    private String feedTitle;
    @JSONField(name = "feedCreatedAt")
    private String feedCreatedAt;
    /**
     * RankViewHolder.bindFeed unboxes this value, so it must be non-null before the feed is bound.
     */
    @JSONField(name = "feedPopularity")
    private Integer feedPopularity;
    @JSONField(name = "owner")
    private OwnerDTO owner;
    //是否是最后一个
    private boolean isFooter;

    private boolean isReport;

    /**
     * Display rank, counted from 1; RankAdapter.onBindViewHolder sets it from the adapter
     * position, so any earlier value is replaced whenever the row binds.
     */
    private int rank;
    /**
     * Source of the cover image and jump URL in RankViewHolder; when null, the cover is not loaded
     * and taps on the row do nothing.
     */
    private com.elvitia.basecore.model.VideoResp videoResp;

    public Long getFeedId() {
        return feedId;
    }

    public void setFeedId(Long feedId) {
        this.feedId = feedId;
    }

    public String getFeedTitle() {
        return feedTitle;
    }

    public void setFeedTitle(String feedTitle) {
        this.feedTitle = feedTitle;
    }

    public String getFeedCreatedAt() {
        return feedCreatedAt;
    }

    public void setFeedCreatedAt(String feedCreatedAt) {
        this.feedCreatedAt = feedCreatedAt;
    }

    public Integer getFeedPopularity() {
        return feedPopularity;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setFeedPopularity(Integer feedPopularity) {
        this.feedPopularity = feedPopularity;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public OwnerDTO getOwner() {
        return owner;
    }

    public void setOwner(OwnerDTO owner) {
        this.owner = owner;
    }

    public boolean isFooter() {
        return isFooter;
    }

    public void setFooter(boolean footer) {
        isFooter = footer;
    }

    public boolean isReport() {
        return isReport;
    }

    public void setReport(boolean report) {
        isReport = report;
    }

    public com.elvitia.basecore.model.VideoResp getVideoResp() {
        return videoResp;
    }

    public void setVideoResp(VideoResp videoResp) {
        this.videoResp = videoResp;
    }

    /**
     * Author of the feed; RankViewHolder shows its avatar and nickname, or clears both when the
     * owner is null.
     */
    public static class OwnerDTO implements JsonInterface {

        @JSONField(name = "nickname")
        private String nickname;
        @JSONField(name = "avatar")
        private String avatar;
        @JSONField(name = "uid")
        private String uid;
        @JSONField(name = "state")
        private Integer state;
        @JSONField(name = "creatorType")
        private Integer creatorType;
        @JSONField(name = "creatorLogo")
        private String creatorLogo;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public Integer getState() {
            return state;
        }

        public void setState(Integer state) {
            this.state = state;
        }

        public Integer getCreatorType() {
            return creatorType;
        }

        public void setCreatorType(Integer creatorType) {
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
