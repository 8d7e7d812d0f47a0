/*
 * Mutable data holder extending InfHomeBean with a block of String and int fields plus a list of
 * nested CollectionInfoDTO records. Every accessor only assigns or returns its field, so there is
 * no validation, no copying and no field computed from another. The list and its elements are
 * shared with whoever set them. Fields start as null, 0 or false until their setters run.
 */
package com.elvitia.basecore.model;

import com.velrelor.json.JsonInterface;

import java.util.List;

public class ItemMuseumRecommend extends InfHomeBean {

    private int conId;
    /**
     * Separate from jumpUrl; the two link fields are stored independently, and neither is filled
     * in from the other.
     */
    private String jumpAllUrl;
    private String title;
    /**
     * collectionNumber is a String, so its value is kept as text. Nothing here parses it or
     * compares it with the size of collectionInfo.
     */
    private String collectionNumber;
    private int itemType;
    private String itemId;
    private String jumpUrl;
    private String location;
    private String contentImage;
    private String museumId;
    /**
     * tags is a single String rather than a list, and this class does not split it into separate
     * values.
     */
    private String tags;
    private List<CollectionInfoDTO> collectionInfo;

    public List<CollectionInfoDTO> getCollectionInfo() {
        return collectionInfo;
    }

    public String getCollectionNumber() {
        return collectionNumber;
    }

    public int getConId() {
        return conId;
    }

    public String getContentImage() {
        return contentImage;
    }

    public String getItemId() {
        return itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public String getJumpAllUrl() {
        return jumpAllUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getLocation() {
        return location;
    }

    public String getMuseumId() {
        return museumId;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public void setCollectionInfo(List<CollectionInfoDTO> collectionInfo) {
        this.collectionInfo = collectionInfo;
    }

    public void setCollectionNumber(String collectionNumber) {
        this.collectionNumber = collectionNumber;
    }

    public void setConId(int conId) {
        this.conId = conId;
    }

    public void setContentImage(String contentImage) {
        this.contentImage = contentImage;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setJumpAllUrl(String jumpAllUrl) {
        this.jumpAllUrl = jumpAllUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMuseumId(String museumId) {
        this.museumId = museumId;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Static nested record type for the collectionInfo list. Unlike the same-named class in
     * ItemHotTopic, it has no title or background color of its own, and it is a distinct type from
     * that class.
     */
    public static class CollectionInfoDTO implements JsonInterface {

        private String jumpUrl;
        private String itemId;
        private int itemType;
        private String image;
        private boolean isReport;
        private String collectionId;
        private int conId;
        /**
         * params is stored as an opaque String; no parsing or format check happens in this class.
         */
        private String params;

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

        public String getParams() {
            return params;
        }

        /**
         * Bean-style boolean accessor. The pair isReport()/setReport(boolean) describes a property
         * named report over the field isReport, and an unset value reads false.
         */
        public boolean isReport() {
            return isReport;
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

        public void setParams(String params) {
            this.params = params;
        }

        public void setReport(boolean report) {
            isReport = report;
        }
    }
}
