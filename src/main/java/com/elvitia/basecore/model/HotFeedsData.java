/*
 * Holds one entry of a hot feed list as parsed by fastjson: the feed's id, title, creation time,
 * popularity and owner, plus display fields such as rank, corner, a footer flag, a report flag and
 * attached video data. The JSON fields use boxed types, so a key absent from the response leaves
 * them null rather than 0, while the display fields are primitives that start at 0 or false.
 */
package com.elvitia.basecore.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.velrelor.json.JsonInterface;

public class HotFeedsData implements JsonInterface {
    private boolean isFooter;
    private int corner;
    @JSONField(name = "feedCreatedAt")
    private String feedCreatedAt;
    @JSONField(name = "feedId")
    private Long feedId;
    @JSONField(name = "feedPopularity")
    private Integer feedPopularity;
    @JSONField(name = "feedTitle")
    private String feedTitle;
    @JSONField(name = "id")
    private Integer id;
    @JSONField(name = "owner")
    private OwnerDTO owner;

    private boolean isReport;
    private int rank;
    private VideoResp videoResp;

    public boolean isFooter() {
        return isFooter;
    }

    public void setFooter(boolean footer) {
        isFooter = footer;
    }

    public int getCorner() {
        return corner;
    }

    public void setCorner(int corner) {
        this.corner = corner;
    }

    public String getFeedCreatedAt() {
        return feedCreatedAt;
    }

    public void setFeedCreatedAt(String feedCreatedAt) {
        this.feedCreatedAt = feedCreatedAt;
    }

    /**
     * May return null when the response had no feedId, so unboxing it into a long throws
     * NullPointerException.
     */
    public Long getFeedId() {
        return feedId;
    }

    public void setFeedId(Long feedId) {
        this.feedId = feedId;
    }

    /**
     * Null when missing, like getFeedId; compare or unbox only after a null check.
     */
    public Integer getFeedPopularity() {
        return feedPopularity;
    }

    public void setFeedPopularity(Integer feedPopularity) {
        this.feedPopularity = feedPopularity;
    }

    public String getFeedTitle() {
        return feedTitle;
    }

    public void setFeedTitle(String feedTitle) {
        this.feedTitle = feedTitle;
    }

    /**
     * Boxed like the other JSON fields, so null when the id key is absent.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Null when the response has no owner object, so check before reading the nickname or avatar.
     */
    public OwnerDTO getOwner() {
        return owner;
    }

    public void setOwner(OwnerDTO owner) {
        this.owner = owner;
    }

    public boolean isReport() {
        return isReport;
    }

    public void setReport(boolean report) {
        isReport = report;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public VideoResp getVideoResp() {
        return videoResp;
    }

    public void setVideoResp(VideoResp videoResp) {
        this.videoResp = videoResp;
    }

    /**
     * Author details nested under the owner key; each field stays null when its key is absent, and
     * creatorType and state are boxed like the outer counters.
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

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCreatorLogo() {
            return creatorLogo;
        }

        public void setCreatorLogo(String creatorLogo) {
            this.creatorLogo = creatorLogo;
        }

        public Integer getCreatorType() {
            return creatorType;
        }

        public void setCreatorType(Integer creatorType) {
            this.creatorType = creatorType;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public Integer getState() {
            return state;
        }

        public void setState(Integer state) {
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
