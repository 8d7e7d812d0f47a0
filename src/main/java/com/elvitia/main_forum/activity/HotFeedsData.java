/*
 * One ranked hot-feed entry for the activity page. Fields with JSONField annotations are bound
 * from JSON by fastjson under the named keys, while rank, isFooter and isReport carry no
 * annotation and are set by client code. RankAdapter writes rank on each bind and creates the
 * footer entries, RankViewHolder reads the owner, title, popularity and video, and
 * HorizontalRecyclerView sets isReport to avoid repeat exposure reports. OwnerDTO holds the
 * poster's profile fields in the same annotated form.
 */
package com.elvitia.main_forum.activity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velrelor.json.JsonInterface;
import com.elvitia.basecore.model.VideoResp;

public class HotFeedsData implements JsonInterface {

    @JSONField(name = "feedCreatedAt")
    private String feedCreatedAt;
    /**
     * Boxed fields such as feedId default to null when their key is missing, unlike the primitive
     * fields below, which default to 0 or false.
     */
    @JSONField(name = "feedId")
    private Long feedId;
    /**
     * RankViewHolder reads this as an int: 0 hides the popularity label, and any other value is
     * shown through formatCount.
     */
    @JSONField(name = "feedPopularity")
    private Integer feedPopularity;
    @JSONField(name = "feedTitle")
    private String feedTitle;
    @JSONField(name = "id")
    private Integer id;
    @JSONField(name = "owner")
    private OwnerDTO owner;

    /**
     * 1-based display position, written by RankAdapter on every bind as position + 1, so it
     * follows the item's current place in the list.
     */
    private int rank;

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }

    /**
     * Read for the cover image, the click jump URL and the video id in show and click reports;
     * taps are ignored while it is null.
     */
    private VideoResp videoResp;

    public void setOwner(OwnerDTO owner) {
        this.owner = owner;
    }

    public OwnerDTO getOwner() {
        return owner;
    }

    /**
     * True only for the placeholder that RankAdapter appends after the real items; such entries
     * have no feed data and are rendered by RankFooterViewHolder.
     */
    private boolean isFooter;

    public void setFooter(boolean footer) {
        isFooter = footer;
    }

    public boolean isFooter() {
        return isFooter;
    }

    public String getFeedCreatedAt() {
        return feedCreatedAt;
    }

    public Long getFeedId() {
        return feedId;
    }

    public Integer getFeedPopularity() {
        return feedPopularity;
    }

    public String getFeedTitle() {
        return feedTitle;
    }

    public Integer getId() {
        return id;
    }

    public VideoResp getVideoResp() {
        return videoResp;
    }

    public void setFeedCreatedAt(String feedCreatedAt) {
        this.feedCreatedAt = feedCreatedAt;
    }

    public void setFeedId(Long feedId) {
        this.feedId = feedId;
    }

    public void setFeedPopularity(Integer feedPopularity) {
        this.feedPopularity = feedPopularity;
    }

    public void setFeedTitle(String feedTitle) {
        this.feedTitle = feedTitle;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setVideoResp(VideoResp videoResp) {
        this.videoResp = videoResp;
    }

    /**
     * Set once a sent exposure report includes this item. The flag lives on the object, so a new
     * instance starts out false.
     */
    private boolean isReport;

    public void setReport(boolean report) {
        this.isReport = report;
    }

    public boolean isReport() {
        return isReport;
    }

    /**
     * Poster profile nested under "owner"; RankViewHolder shows its avatar and nickname and clears
     * both when the owner is null.
     */
    public static class OwnerDTO implements JsonInterface {
        @JSONField(name = "avatar")
        private String avatar;
        @JSONField(name = "creatorLogo")
        private String creatorLogo;
        @JSONField(name = "creatorType")
        private Integer creatorType;
        @JSONField(name = "nickname")
        private String nickname;
        @JSONField(name = "state")
        private Integer state;
        @JSONField(name = "uid")
        private String uid;

        public String getAvatar() {
            return avatar;
        }

        public String getCreatorLogo() {
            return creatorLogo;
        }

        public Integer getCreatorType() {
            return creatorType;
        }

        public String getNickname() {
            return nickname;
        }

        public Integer getState() {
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

        public void setCreatorType(Integer creatorType) {
            this.creatorType = creatorType;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setState(Integer state) {
            this.state = state;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
