/*
 * Models one DIY work as shown in a detail feed. It holds the work's scene, audit and privacy
 * codes, counters, the author, share info and a list of images. Nested types describe the linked
 * collection (Collection with CoverImg), each image entry (ImageDetail with Image and AppImage)
 * and the author (Owner). Two derived checks are provided: isAuditing reads auditStatus and
 * isFollowUser reads followStatus.
 */
package com.elvitia.diy.bean;

import com.google.gson.annotations.SerializedName;
import com.velrelor.json.JsonInterface;
import com.elvitia.basecore.model.ShareBean;

import java.util.List;

public class DiyContentBean implements JsonInterface {

    private Integer aiScene;
    private String aiSceneStr;
    private Integer auditStatus;
    private Collection collection;
    private String collectionId;
    private Integer commentCount;
    private Integer createChannel;
    private String feedPrompt;
    private int followStatus; // 1/已关注
    private String icon;
    private String id;
    private List<ImageDetail> imageDetail;
    private Integer isPrivate;
    /**
     * A Boolean, so it can be null. It is read through getIsUp and written through setUp; the
     * names differ from the field name.
     */
    private Boolean isUp;
    private String jumpButtonTitle;
    private String jumpUrl;
    private Integer materialSource;
    private Owner owner;
    /**
     * Reuses the shared ShareBean model from basecore.
     */
    private ShareBean shareInfo;
    private Integer upCount;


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

    public Integer getCreateChannel() {
        return createChannel;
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
     * 作品审核中
     */
    public boolean isAuditing(){
        // getAuditStatus returns an Integer, and comparing it with the int 2 unboxes it. A null
        // auditStatus therefore throws NullPointerException here instead of returning false. A
        // value of 2 returns true; any other value returns false.
        return getAuditStatus()==2;
    };

    /**
     * followStatus is a primitive int, so an unset value is 0 and gives false; only 1 counts as
     * following.
     */
    public boolean isFollowUser(){
        return followStatus==1;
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

    public void setCreateChannel(Integer createChannel) {
        this.createChannel = createChannel;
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

    public void setUp(Boolean up) {
        isUp = up;
    }

    public void setUpCount(Integer upCount) {
        this.upCount = upCount;
    }

    /**
     * Has public fields and no accessors, so callers read and write them directly. It repeats the
     * collectionId, jumpUrl and title of MaterialCollectionBean and adds a cover image.
     */
    public static class Collection implements JsonInterface {

        public String collectionId;
        public CoverImg coverImg;
        public String jumpUrl;
        public String title;

        public static class CoverImg implements JsonInterface {

            public int h;
            public String id;
            public String small;
            public String url;
            public int w;

        }
    }


    /**
     * One image entry of a work. It holds a main Image and a list of AppImage items, and each
     * AppImage wraps another Image with a title.
     */
    public static class ImageDetail implements JsonInterface {

        private List<AppImage> appImage;
        private String id;
        private Image image;
        private String jumpUrl;

        public List<AppImage> getAppImage() {
            return appImage;
        }

        public String getId() {
            return id;
        }

        public Image getImage() {
            return image;
        }

        public String getJumpUrl() {
            return jumpUrl;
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

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public static class Image implements JsonInterface {

            private Integer h;
            private String id;
            private String small;
            private String url;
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

        public static  class AppImage implements JsonInterface{
            @SerializedName("id")
            private String idX;
            @SerializedName("image")
            private Image imageX;
            private String title;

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
