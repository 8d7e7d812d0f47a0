/*
 * Mutable data holder extending InfHomeBean for an entry made of header strings, one nested
 * UserInfoDTO and a list of CollectionInfoDTO records. Fields are set and read only through plain
 * accessors that store and return references as given, with no checks or copies. A caller that
 * keeps a list or nested object it passed in therefore shares it with this bean. Unset fields are
 * null, and the nested records' int and boolean fields default to 0 and false.
 */
package com.elvitia.basecore.model;

import com.velrelor.json.JsonInterface;

import java.util.List;

public class ItemHotTopic extends InfHomeBean {

    private String jumpUrl;
    private String headBgImage;
    private UserInfoDTO user;
    private String title;
    private String bgColor;
    private String tag;
    private String viewJumpUrl;
    private String introduce;
    private String specialId;
    /**
     * Holds the list reference passed to setCollectionInfo. It may be null or empty, and nothing
     * here limits its size or removes duplicates.
     */
    private List<CollectionInfoDTO> collectionInfo;

    public String getBgColor() {
        return bgColor;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this bean's contents.
     */
    public List<CollectionInfoDTO> getCollectionInfo() {
        return collectionInfo;
    }

    public String getHeadBgImage() {
        return headBgImage;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getSpecialId() {
        return specialId;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public UserInfoDTO getUser() {
        return user;
    }

    public String getViewJumpUrl() {
        return viewJumpUrl;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setCollectionInfo(List<CollectionInfoDTO> collectionInfo) {
        this.collectionInfo = collectionInfo;
    }

    public void setHeadBgImage(String headBgImage) {
        this.headBgImage = headBgImage;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser(UserInfoDTO user) {
        this.user = user;
    }

    public void setViewJumpUrl(String viewJumpUrl) {
        this.viewJumpUrl = viewJumpUrl;
    }

    /**
     * Static nested record with two String fields; it exists independently of any ItemHotTopic and
     * is attached through setUser.
     */
    public static class UserInfoDTO implements JsonInterface {

        private String nickname;
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    /**
     * Static nested record for each element of collectionInfo. It is its own type, separate from
     * the same-named classes in ItemDigitalProduct and ItemMuseumRecommend, so instances can't be
     * passed between those models without copying fields.
     */
    public static class CollectionInfoDTO implements JsonInterface {

        private String title;
        private String itemId;
        private int itemType;
        private String jumpUrl;
        private String backgroundColor;
        private String image;
        private String collectionId;
        /**
         * Named conId here, while ItemDigitalProduct uses contId; code that maps between models
         * must use each class's own accessor name.
         */
        private int conId;
        /**
         * The accessor pair isReport()/setReport(boolean) follows bean naming for a boolean
         * property called report, while the field itself is named isReport.
         */
        private boolean isReport;
        private String tag;//标签

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getCollectionId() {
            return collectionId;
        }

        public int getConId() {
            return conId;
        }

        public String getImage() {
            return image;
        }

        public String getItemId() {
            return itemId;
        }

        public int getItemType() {
            return itemType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public boolean isReport() {
            return isReport;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setCollectionId(String collectionId) {
            this.collectionId = collectionId;
        }

        public void setConId(int conId) {
            this.conId = conId;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setReport(boolean report) {
            isReport = report;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
