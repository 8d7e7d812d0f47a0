/*
 * Models one DIY content item: its AI scene, audit and privacy flags, counts, series link, share
 * info, jump target, owner and a list of images, each with an optional set of base images. Nested
 * types hold the image, series and owner data. Every field except followStatus is a reference type
 * and may be null. isAuditing and isFollowUser turn the numeric status codes into booleans for
 * callers.
 */
package com.cyvenor.diy.bean;

import com.google.gson.annotations.SerializedName;
import com.cyvenor.basecore.model.ShareBean;
import com.cyvenor.json.JsonInterface;

import java.util.List;

public class DiyContentBean implements JsonInterface {
    private Integer aiScene;
    private String aiSceneStr;
    /**
     * Boxed, so it is null when unset, and isAuditing then throws NullPointerException when it
     * unboxes it.
     */
    private Integer auditStatus;
    /**
     * This class has a getter but no setter for it. Its own collectionId field sits beside the
     * top-level collectionId field.
     */
    private Collection collection;
    private String collectionId;//系列id
    private Integer commentCount;
    private String feedPrompt;
    /**
     * Primitive, so a missing value reads as 0, which isFollowUser treats as not following.
     */
    private int followStatus;
    private String icon;//活动图标链接
    private String id;
    private List<ImageDetail> imageDetail;
    private Integer isPrivate;
    private Integer upCount;
    /**
     * A boxed Boolean named isUp, so getIsUp and setUp are its accessors and it can be null.
     */
    private Boolean isUp;
    private ShareBean shareInfo;
    private String jumpButtonTitle;
    private String jumpUrl;
    private Integer materialSource;
    private Owner owner;


    public Integer getAiScene() {
        return aiScene;
    }

    public String getAiSceneStr() {
        return aiSceneStr;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public Collection getCollection() {
        return collection;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public String getFeedPrompt() {
        return feedPrompt;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public List<ImageDetail> getImageDetail() {
        return imageDetail;
    }

    public Integer getIsPrivate() {
        return isPrivate;
    }

    public Boolean getIsUp() {
        return isUp;
    }

    public String getJumpButtonTitle() {
        return jumpButtonTitle;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public Integer getMaterialSource() {
        return materialSource;
    }

    public Owner getOwner() {
        return owner;
    }

    public ShareBean getShareInfo() {
        return shareInfo;
    }

    public Integer getUpCount() {
        return upCount;
    }

    /**
     * Returns true only when auditStatus equals 2. The Integer is unboxed for the comparison, so a
     * null status throws NullPointerException rather than returning false. Example: status 2 gives
     * true, while 1 or 3 gives false.
     */
    public boolean isAuditing() {
        return getAuditStatus() == 2;
    }

    /**
     * True only for followStatus 1; 0, which is the default, and any other code give false.
     */
    public boolean isFollowUser(){
        return followStatus == 1;
    }

    public void setAiScene(Integer aiScene) {
        this.aiScene = aiScene;
    }

    public void setAiSceneStr(String aiSceneStr) {
        this.aiSceneStr = aiSceneStr;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setFeedPrompt(String feedPrompt) {
        this.feedPrompt = feedPrompt;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageDetail(List<ImageDetail> imageDetail) {
        this.imageDetail = imageDetail;
    }

    public void setIsPrivate(Integer isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMaterialSource(Integer materialSource) {
        this.materialSource = materialSource;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    public void setShareInfo(ShareBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * Writes the isUp field; together with getIsUp it forms the accessor pair despite the
     * differing names.
     */
    public void setUp(Boolean up) {
        isUp = up;
    }

    public void setUpCount(Integer upCount) {
        this.upCount = upCount;
    }

    /**
     * One image entry of the item: an id, the main Image and a list of AppImage base images, each
     * of which is built from the same Image type.
     */
    public static class ImageDetail implements JsonInterface {
        private String id;
        private Image image;
        private List<AppImage> appImage;

        public String getId() {
            return id;
        }

        public Image getImage() {
            return image;
        }

        public List<AppImage> getAppImage() {
            return appImage;
        }

        public void setAppImage(List<AppImage> appImage) {
            this.appImage = appImage;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(Image image) {
            this.image = image;
        }

        /**
         * 图片参数
         */
        public static class Image implements JsonInterface {
            /**
             * Height and width are boxed Integers, so they are null when absent and need a check
             * before use in arithmetic or layout.
             */
            private Integer h;
            private String id;
            private String small;
            private String url;//原图
            private Integer w;

            public Integer getH() {
                return h;
            }

            public String getId() {
                return id;
            }

            public String getSmall() {
                return small;
            }

            public String getUrl() {
                return url;
            }

            public Integer getW() {
                return w;
            }

            public void setH(Integer h) {
                this.h = h;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setSmall(String small) {
                this.small = small;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setW(Integer w) {
                this.w = w;
            }
        }

        /**
         * 底图参数
         */
        public static class AppImage implements JsonInterface {
            //底图参数
            @SerializedName("image")
            private Image imageX;
            //标题
            private String title;
            /**
             * Gson maps the JSON key id to idX and, above, the key image to imageX. Renaming these
             * Java fields leaves the wire format unchanged, but changing the annotation values
             * breaks parsing.
             */
            @SerializedName("id")
            private String idX;

            public String getIdX() {
                return idX;
            }

            public Image getImageX() {
                return imageX;
            }

            public String getTitle() {
                return title;
            }

            public void setIdX(String idX) {
                this.idX = idX;
            }

            public void setImageX(Image imageX) {
                this.imageX = imageX;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * Series data with public fields and no accessors, so callers read and write the fields
     * directly.
     */
    public static class Collection implements JsonInterface {
        public String collectionId;//系列id
        public CoverImg coverImg;
        public String jumpUrl;//系列跳转路由
        public String title;//系列标题

        /**
         * Cover image of a series. Here h and w are primitive ints, so absent sizes read as 0
         * rather than null, unlike ImageDetail.Image.
         */
        public static class CoverImg implements JsonInterface {
            public int h;
            public String id;
            public String small;//系列封面图地址
            public String url;
            public int w;
        }
    }

    /**
     * Author of the content: avatar, nickname and user id strings, each null when unset.
     */
    public static class Owner implements JsonInterface {
        private String avatar;
        private String nickname;
        private String uid;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUid() {
            return uid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

}
