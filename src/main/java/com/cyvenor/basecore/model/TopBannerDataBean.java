/*
 * Holds one top banner entry of a home listing, extending InfHomeBean with a colour, texture,
 * images, tags and jump data. Only contId carries @Ignore here, so unlike in the tile bean, Room's
 * mapping does not skip isReport, itemId or itemType. getFormatTags turns the raw tags into a
 * display string, while getTags still returns them unchanged.
 */
package com.cyvenor.basecore.model;

import androidx.room.Ignore;

import com.alibaba.fastjson.annotation.JSONField;

public class TopBannerDataBean extends InfHomeBean {

    @Ignore
    private int contId;
    private String contentImage;
    private String isLogin;
    private boolean isReport;
    private String itemId;
    private int itemType;
    @JSONField(name = "bgColor")
    private String bgColor;
    @JSONField(name = "jumpUrl")
    private String jumpUrl;
    @JSONField(name = "texture")
    private String texture;
    @JSONField(name = "title")
    private String title;

    /**
     * Read from the "type" JSON key as an int; if the key is missing, the field stays 0.
     */
    @JSONField(name = "type")
    private int type;
    private String tags;

    private String bgImage;

    public String getBgColor() {
        return bgColor;
    }

    public String getBgImage() {
        return bgImage;
    }

    public int getContId() {
        return contId;
    }

    public String getContentImage() {
        return contentImage;
    }

    /**
     * Replaces every ASCII comma and full-width comma with a full-width vertical bar, so
     * "drama,mystery，history" becomes "drama｜mystery｜history". Null tags give an empty string, so
     * callers can bind the result to text without a null check. If the regex replacement throws,
     * the raw tags come back instead.
     */
    public String getFormatTags() {
        if(tags == null) return "";
        try {
            return tags.replaceAll("[,，]", "｜");
        }catch (Exception e){
            return tags;
        }
    }

    public String getIsLogin() {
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

    public String getTags() {
        return tags;
    }

    public String getTexture() {
        return texture;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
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

    public void setContId(int contId) {
        this.contId = contId;
    }

    public void setContentImage(String contentImage) {
        this.contentImage = contentImage;
    }

    public void setIsLogin(String isLogin) {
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

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Covers the JSON and display fields but omits contId, itemId, itemType and isReport.
        return "TopBannerDataBean{" +
                "type=" + type +
                ", title='" + title + '\'' +
                ", bgColor='" + bgColor + '\'' +
                ", texture='" + texture + '\'' +
                ", contentImage='" + contentImage + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", tags='" + tags + '\'' +
                ", isLogin='" + isLogin + '\'' +
                ", bgImage='" + bgImage + '\'' +
                '}';
    }
}
