/*
 * Holds one recommended item of a home module: title, subtitle, tags, image, jump URL with params,
 * collection and item ids, a background color and a favorite state. The favorite state is kept as
 * the int isFavoritor and read as a boolean through isLike. toString prints most fields but leaves
 * out conId, itemType and itemId.
 */
package com.elvitia.basecore.model;

public class ItemAntiqueRecommend extends InfHomeBean {
    private String type;
    private String title;
    private String subTitle;
    /** 标签内容 */
    private String tags;
    private String contentImage;
    private String jumpUrl;
    private String collectionId;
    /**
     * Stored as an int; isLike treats only the value 1 as favorited.
     */
    private int isFavoritor;
    private boolean isReport;
    private String bgColor;
    private String params;

    private int conId;
    private int itemType;
    private String itemId;

    public String getBgColor() {
        return bgColor;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public int getConId() {
        return conId;
    }

    public String getContentImage() {
        return contentImage;
    }

    public int getIsFavoritor() {
        return isFavoritor;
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

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * True only when isFavoritor is exactly 1; 0, 2 or -1 all read as not liked.
     */
    public boolean isLike() {
        return isFavoritor == 1;
    }

    public boolean isReport() {
        return isReport;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setConId(int conId) {
        this.conId = conId;
    }

    public void setContentImage(String contentImage) {
        this.contentImage = contentImage;
    }

    /**
     * Changing the liked state goes through this setter: 1 makes isLike true and any other value
     * makes it false.
     */
    public void setIsFavoritor(int isFavoritor) {
        this.isFavoritor = isFavoritor;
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

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Leaves out conId, itemType and itemId, so two items differing only in those fields print the
     * same.
     */
    @Override
    public String toString() {
        return "ItemAntiqueRecommend{" + "type='" + type + '\'' + ", title='" + title + '\'' + ", subTitle='" + subTitle + '\'' + ", tags='" + tags + '\'' + ", contentImage='" + contentImage + '\'' + ", jumpUrl='" + jumpUrl + '\'' + ", collectionId='" + collectionId + '\'' + ", isFavoritor=" + isFavoritor + ", isReport=" + isReport + ", bgColor" + "='" + bgColor + '\'' + ", params='" + params + '\'' + '}';
    }
}
