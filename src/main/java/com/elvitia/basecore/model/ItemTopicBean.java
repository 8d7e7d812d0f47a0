/*
 * InfHomeBean subclass whose fields carry two kinds of annotation. Room's @Ignore marks itemType,
 * isReport and contId as fields Room does not persist, while fastjson's @JSONField fixes the JSON
 * key for the other seven fields. Accessors store and return values unchanged, and toString prints
 * only the seven JSON-mapped fields.
 */
package com.elvitia.basecore.model;

import androidx.room.Ignore;

import com.alibaba.fastjson.annotation.JSONField;

public class ItemTopicBean extends InfHomeBean {

    /**
     * These three fields are left out of Room persistence, so a value set on them does not survive
     * a round trip through Room and reads back as 0 or false.
     */
    @Ignore
    private int itemType;
    @Ignore
    private boolean isReport;
    @Ignore
    private int contId;

    @JSONField(name = "contentImage")
    private String contentImage;
    @JSONField(name = "isLogin")
    private int isLogin;
    @JSONField(name = "itemId")
    private String itemId;
    @JSONField(name = "jumpUrl")
    private String jumpUrl;
    @JSONField(name = "tags")
    private String tags;
    @JSONField(name = "title")
    private String title;
    @JSONField(name = "subTitle")
    private String subTitle;

    public int getContId() {
        return contId;
    }

    public String getContentImage() {
        return contentImage;
    }

    public int getIsLogin() {
        return isLogin;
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

    public String getSubTitle() {
        return subTitle;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public boolean isReport() {
        return isReport;
    }

    public void setContId(int contId) {
        this.contId = contId;
    }

    public void setContentImage(String contentImage) {
        this.contentImage = contentImage;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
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

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "ItemTopicBean{" +
                "contentImage='" + contentImage + '\'' +
                ", isLogin=" + isLogin +
                ", itemId='" + itemId + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", tags='" + tags + '\'' +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                '}';
    }
}
