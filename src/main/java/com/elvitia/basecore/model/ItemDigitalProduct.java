/*
 * Mutable data holder extending InfHomeBean. Each private field is read and written only through
 * its own getter and setter, with no validation, conversion or derived values. One nested record,
 * CollectionInfoDTO, is held by reference in the collectionInfo field, so an entry and its
 * collection data are set separately and can be built in any order. Unset fields keep Java
 * defaults: null for the String and object fields, and 0 for the int fields.
 */
package com.elvitia.basecore.model;

import com.velrelor.json.JsonInterface;

public class ItemDigitalProduct extends InfHomeBean{

    private int contId;
    private CollectionInfoDTO collectionInfo;
    private String bgImage;
    /**
     * price is a String, so the value is stored and returned exactly as given; nothing here parses
     * it or checks that it is numeric.
     */
    private String price;
    private String jumpUrl;
    private String title;
    private int itemType;
    private String itemId;

    public String getBgImage() {
        return bgImage;
    }

    /**
     * Returns the same CollectionInfoDTO instance that was set, not a copy, so changes made
     * through the result show up in this item; it is null until setCollectionInfo is called.
     */
    public CollectionInfoDTO getCollectionInfo() {
        return collectionInfo;
    }

    public int getContId() {
        return contId;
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

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setCollectionInfo(CollectionInfoDTO collectionInfo) {
        this.collectionInfo = collectionInfo;
    }

    public void setContId(int contId) {
        this.contId = contId;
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

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static nested record, so it can be created on its own without an ItemDigitalProduct. It is a
     * different type from the CollectionInfoDTO classes nested in other models of this package,
     * even where their fields share names.
     */
    public static class CollectionInfoDTO implements JsonInterface {

        private String collectionId;
        private String title;
        private String backgroundColor;
        private String image;
        private String jumpUrl;
        private String period;
        private String params;
        private String itemId;
        /**
         * Unlike the String fields here, itemType is an int, so an unset value reads as 0 rather
         * than null.
         */
        private int itemType;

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

        public String getPeriod() {
            return period;
        }

        public String getTitle() {
            return title;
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

        public void setPeriod(String period) {
            this.period = period;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
