/*
 * Holds one story item of a home module: image, title, subtitle, jump URL with params, item and
 * collection ids, a collection title and an int size flag. ItemAnimBannerBean can carry one as its
 * nested storyInfo.
 */
package com.elvitia.basecore.model;

public class ItemAntiqueStory extends InfHomeBean {
    private String image;
    private String title;
    private String subTitle;
    /** 跳转地址 */
    private String jumpUrl;
    /**
     * Size flag kept as a raw int with no boolean accessor here; it reads 0 when the data leaves
     * it out, so callers decide which values mean large.
     */
    private int isLarge;

    /**
     * Like isLarge, itemType defaults to 0 when absent.
     */
    private int itemType;
    private String itemId;
    private String params;
    private String collectionId;
    private String collectionTitle;

    public String getCollectionId() {
        return collectionId;
    }

    public String getCollectionTitle() {
        return collectionTitle;
    }

    public String getImage() {
        return image;
    }

    public int getIsLarge() {
        return isLarge;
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

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setCollectionTitle(String collectionTitle) {
        this.collectionTitle = collectionTitle;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsLarge(int isLarge) {
        this.isLarge = isLarge;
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

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
