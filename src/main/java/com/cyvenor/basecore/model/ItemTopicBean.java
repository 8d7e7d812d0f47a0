/*
 * A topic item of the home list, read from JSON through the fastjson names on its fields: image,
 * title, subtitle, tags, a jump URL and a login flag. isReport, contId and itemType carry Room's
 * @Ignore, so they stay out of any table built from this type while remaining ordinary fields for
 * JSON. moduleType comes from InfHomeBean.
 */
package com.cyvenor.basecore.model;

import androidx.room.Ignore;

import com.alibaba.fastjson.annotation.JSONField;

public class ItemTopicBean extends InfHomeBean {
    @Ignore
    private boolean isReport;
    @Ignore
    private int contId;
    @JSONField(name = "contentImage")
    private String contentImage;    //图片地址
    /**
     * An int flag rather than a boolean, so callers compare it with a number.
     */
    @JSONField(name = "isLogin")
    private int isLogin;    //是否需要登录
    @JSONField(name = "itemId")
    private String itemId;    //关联id
    @Ignore
    private int itemType;   //类型
    @JSONField(name = "jumpUrl")
    private String jumpUrl;    //跳转地址
    @JSONField(name = "tags")
    private String tags;    //标签
    @JSONField(name = "title")
    private String title;    //标题
    @JSONField(name = "subTitle")
    private String subTitle;    //副标题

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

    /**
     * This itemType is a field of its own and is separate from the inherited moduleType.
     */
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

    /**
     * The isReport/setReport pair exposes this property to bean tools as report.
     */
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

    /**
     * Leaves out isReport, contId, itemType and moduleType, so items that differ only in those
     * fields print alike.
     */
    @Override
    public String toString() {
        return "ItemTopicBean{"
                + "contentImage='" + contentImage + '\''
                + ", isLogin=" + isLogin
                + ", itemId='" + itemId + '\''
                + ", jumpUrl='" + jumpUrl + '\''
                + ", tags='" + tags + '\''
                + ", title='" + title + '\''
                + ", subTitle='" + subTitle + '\''
                + '}';
    }
}
