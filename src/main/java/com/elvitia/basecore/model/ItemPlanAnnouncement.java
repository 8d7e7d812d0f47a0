/*
 * Mutable data holder extending InfHomeBean with text, image, link and display fields for one
 * entry. Each field is accessed through a plain getter and setter with no checks or derived
 * values. Unset Strings are null, ints are 0 and the boolean is false.
 */
package com.elvitia.basecore.model;

public class ItemPlanAnnouncement extends InfHomeBean {

    private String jumpUrl;
    /**
     * isLogin is an int, not a boolean, so any integer is stored as given; code reading it must
     * compare it against specific values rather than test it as true or false.
     */
    private int isLogin;
    private String contentImage;
    private String contentTitle;
    private String title;
    private String itemId;
    private int itemType;
    private String subTitle;
    private String btnText;
    private int contId;
    /**
     * fontColor is kept as a String; nothing here parses it into a color value or checks its
     * format.
     */
    private String fontColor;
    /**
     * The pair isReport()/setReport(boolean) names a bean property report over this field.
     */
    private boolean isReport;

    public String getBtnText() {
        return btnText;
    }

    public int getContId() {
        return contId;
    }

    public String getContentImage() {
        return contentImage;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getFontColor() {
        return fontColor;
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

    public String getTitle() {
        return title;
    }

    public boolean isReport() {
        return isReport;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setContId(int contId) {
        this.contId = contId;
    }

    public void setContentImage(String contentImage) {
        this.contentImage = contentImage;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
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

    public void setTitle(String title) {
        this.title = title;
    }
}
