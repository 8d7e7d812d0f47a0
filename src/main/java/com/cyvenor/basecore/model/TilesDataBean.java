/*
 * Holds one tile entry of a home listing, extending InfHomeBean with a title, image, jump target,
 * login flag, display mode and aiScene. Room's column mapping skips the fields marked @Ignore, so
 * contId, isReport, itemId and itemType live only in memory. @JSONField pins the JSON keys for
 * jumpUrl and title.
 */
package com.cyvenor.basecore.model;

import androidx.room.Ignore;

import com.alibaba.fastjson.annotation.JSONField;

public class TilesDataBean extends InfHomeBean {

    /**
     * The three display constants are declared together on one line. The display field is a plain
     * int, so nothing in this class limits it to these values.
     */
    public static final int DISPLAY_ONE_MORE=1,DISPLAY_TWO=2,DISPLAY_THREE=3;
    private int aiScene;//智能运营位场景类型，上报日志时需要用到。0/50/51/52:无 53:热点追新[配合ai_pushdata使用] 54:沉浸初始内容 55:点赞喜好内容（两个226.json接口随机出2个） 56:搜索相关推荐内容；

    @Ignore
    private int contId;
    private String contentImage;
    private int display;
    private String isLogin;
    /**
     * isReport is excluded from Room, so an instance that Room rebuilds from storage starts with
     * this flag false.
     */
    @Ignore
    private boolean isReport;
    @Ignore
    private String itemId;
    @JSONField(name = "jumpUrl")
    private String jumpUrl;
    @Ignore
    private int itemType;
    @JSONField(name = "title")
    private String title;

    public int getAiScene() {
        return aiScene;
    }

    public int getContId() {
        return contId;
    }

    public String getContentImage() {
        return contentImage;
    }

    public int getDisplay() {
        return display;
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

    public String getTitle() {
        return title;
    }

    public boolean isReport() {
        return isReport;
    }

    public void setAiScene(int aiScene) {
        this.aiScene = aiScene;
    }

    public void setContId(int contId) {
        this.contId = contId;
    }

    public void setContentImage(String contentImage) {
        this.contentImage = contentImage;
    }

    public void setDisplay(int display) {
        this.display = display;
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

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Lists only title, contentImage, jumpUrl, isLogin, display and aiScene. The in-memory
        // ids, itemType and the isReport flag are left out.
        return "TilesDataBean{" +
                "title='" + title + '\'' +
                ", contentImage='" + contentImage + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", isLogin='" + isLogin + '\'' +
                ", display=" + display +
                ", aiScene=" + aiScene +
                '}';
    }
}
