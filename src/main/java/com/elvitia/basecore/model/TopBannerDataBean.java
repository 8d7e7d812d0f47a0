/*
 * Holds one banner entry on top of InfHomeBean: type, title, colors, texture and images, jump URL,
 * tags, login flag, image size and item fields. The only derived value is getFormatTags, which
 * turns the stored tags string into a bar-separated one; every other method is a plain getter or
 * setter. Of the in-memory fields, only contId carries Room's @Ignore here.
 */
package com.elvitia.basecore.model;

import androidx.room.Ignore;

import com.alibaba.fastjson.annotation.JSONField;

public class TopBannerDataBean extends InfHomeBean {
    @JSONField(name = "type")
    private int type;
    @JSONField(name = "title")
    private String title;
    @JSONField(name = "bgColor")
    private String bgColor;
    @JSONField(name = "texture")
    private String texture;
    private String contentImage;
    @JSONField(name = "jumpUrl")
    private String jumpUrl;
    private String tags;
    private String isLogin;
    private String bgImage;

    private int itemType;
    private String itemId;
    private boolean isReport; //true: 已上报远层数据
    @Ignore
    private int contId;

    /**
     * imgWidth and imgHeight default to 0 when unset.
     */
    private int imgWidth;
    private int imgHeight;

    public TopBannerDataBean() {
        super();
    }

    /**
     * Replaces every ASCII comma and every fullwidth comma with a fullwidth vertical bar. For
     * example, "news,sports，music" becomes "news｜sports｜music". A null tags field gives an empty
     * string, and an empty string stays empty.
     */
    public String getFormatTags(){
        // Reads the field once into a local, so the null check and the replace both work on the
        // same value.
        String tags = this.tags;
        if(tags == null){
            return "";
        }
        try {
            return tags.replaceAll("[,，]","｜");
        }catch (Exception e){
            return this.tags;
        }
    }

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

    public int getImgHeight() {
        return imgHeight;
    }

    public int getImgWidth() {
        return imgWidth;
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

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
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

    /**
     * Prints only the JSON-facing fields; itemType, itemId, isReport, contId, imgWidth and
     * imgHeight are left out of the output.
     */
    @Override
    public String toString() {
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
