/*
 * Holds one topic item of a home module: a background image, title, introduction text, jump URL
 * and topic id, plus a list of the collections shown in it. Each collection entry is a nested
 * CollectionInfoDTO with its own image, background color, ids, jump URL with params and report
 * flag. One topic therefore holds several entries that each carry their own target and state.
 */
package com.elvitia.basecore.model;

import com.velrelor.json.JsonInterface;

import java.util.List;

public class ItemAntiqueTopicNew extends InfHomeBean {


    private String bgImage;
    /**
     * Null, not empty, when the data has no collectionInfo, so check before looping.
     */
    private List<CollectionInfoDTO> collectionInfo;
    private String introduce;
    private String jumpUrl;
    /** 话题id */
    private String specialId;
    private String title;

    public String getBgImage() {
        return bgImage;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<CollectionInfoDTO> getCollectionInfo() {
        return collectionInfo;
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

    public String getTitle() {
        return title;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setCollectionInfo(List<CollectionInfoDTO> collectionInfo) {
        this.collectionInfo = collectionInfo;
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

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * One collection inside a topic; each entry has its own isReport flag, so entries can be
     * marked one at a time.
     */
    public static class CollectionInfoDTO implements JsonInterface {
        /** 背景 */
        private String backgroundColor;
        private String collectionId;
        private String image;
        private String itemId;
        /**
         * An int, so a missing itemType reads as 0.
         */
        private int itemType;
        private String jumpUrl;
        private String params;

        private boolean isReport;

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getCollectionId() {
            return collectionId;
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

        public String getParams() {
            return params;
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

        public void setParams(String params) {
            this.params = params;
        }

        public void setReport(boolean report) {
            isReport = report;
        }
    }
}
