/*
 * Holds one banner item of a home module: images and colors for its look, title, subtitle, date
 * and week text, a jump URL with params, ids for the item and its collection, and an optional
 * nested ItemAntiqueStory. None of its fields has a JSON annotation, so each is matched by its
 * property name; ints default to 0 and strings and the story to null when absent. The moduleType
 * comes from the InfHomeBean base.
 */
package com.elvitia.basecore.model;

public class ItemAnimBannerBean extends InfHomeBean {
    /**
     * Colors are kept as raw strings; nothing here parses or checks them.
     */
    private String bgColor;
    /** 背景图片 */
    private String bgImage;
    private String collectionId;
    private String collectionImage;

    /**
     * conId and itemType are ints, so a missing value reads as 0, not null.
     */
    private int conId;
    private String date;
    /**
     * Starts false and changes only through setReport.
     */
    private boolean isReport;
    private String itemId;
    private int itemType;
    /** 跳转地址 */
    private String jumpUrl;
    private String params;
    /**
     * Nested story details; null when the banner carries none, so check before reading from it.
     */
    private ItemAntiqueStory storyInfo;
    /** 副标题内容 */
    private String subtitle;
    /** 字体颜色 */
    private String textColor;
    /** 标题内容 */
    private String title;
    private String type;
    /** 显示周 */
    private String week;

    public String getBgColor() {
        return bgColor;
    }

    public String getBgImage() {
        return bgImage;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public String getCollectionImage() {
        return collectionImage;
    }

    public int getConId() {
        return conId;
    }

    public String getDate() {
        return date;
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

    public ItemAntiqueStory getStoryInfo() {
        return storyInfo;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getWeek() {
        return week;
    }

    public boolean isReport() {
        return isReport;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setCollectionImage(String collectionImage) {
        this.collectionImage = collectionImage;
    }

    public void setConId(int conId) {
        this.conId = conId;
    }

    public void setDate(String date) {
        this.date = date;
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

    public void setStoryInfo(ItemAntiqueStory storyInfo) {
        this.storyInfo = storyInfo;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
