/*
 * Holds one button entry as an InfHomeBean: content id, image, isLogin flag, item id, item type,
 * jump URL and title, each with a plain getter and setter.
 */
package com.elvitia.basecore.model;

public class DataCompetitionBtn extends InfHomeBean {

    private int contId ;

    private String contentImage ;

    /**
     * Kept as an int, not a boolean, so whatever number is set is stored unchanged.
     */
    private int isLogin ;

    private String itemId ;

    private int itemType ;

    private String jumpUrl ;

    private String title ;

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
     * Returns the itemType value set through setItemType, with no mapping applied.
     */
    public int getItemType() {
        return itemType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getTitle() {
        return title;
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

    public void setTitle(String title) {
        this.title = title;
    }
}
