/*
 * Mutable data holder extending InfHomeBean with display strings and several int counters, each
 * accessed by a plain getter and setter. No field is computed from another and nothing is
 * validated. Callers must set every value they need, and unset ints read 0.
 */
package com.elvitia.basecore.model;

public class ItemReadRecord extends InfHomeBean {

    private String jumpUrl;
    private String title;
    private String contentImage;
    /**
     * show, showMid, showBefore and showAfter are four independent Strings; none is built from the
     * others here, so each must be set on its own.
     */
    private String show;
    private String showMid;
    private String showBefore;
    private String showAfter;
    private int isLogin;
    /**
     * type and itemType are separate ints, and setting one leaves the other unchanged.
     */
    private int type;
    private String itemId;
    private int itemType;
    private int contId;
    /**
     * Hours and minutes are stored separately with no normalisation. For example,
     * setViewTimeMinute(90) keeps 90 rather than adding 1 to viewTimeHour, and negative values are
     * kept too.
     */
    private int viewTimeHour;
    private int viewTimeMinute;
    /**
     * viewNum is an int, so it cannot hold counts above Integer.MAX_VALUE (2147483647).
     */
    private int viewNum;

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

    public String getShow() {
        return show;
    }

    public String getShowAfter() {
        return showAfter;
    }

    public String getShowBefore() {
        return showBefore;
    }

    public String getShowMid() {
        return showMid;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getViewNum() {
        return viewNum;
    }

    public int getViewTimeHour() {
        return viewTimeHour;
    }

    public int getViewTimeMinute() {
        return viewTimeMinute;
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

    public void setShow(String show) {
        this.show = show;
    }

    public void setShowAfter(String showAfter) {
        this.showAfter = showAfter;
    }

    public void setShowBefore(String showBefore) {
        this.showBefore = showBefore;
    }

    public void setShowMid(String showMid) {
        this.showMid = showMid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public void setViewTimeHour(int viewTimeHour) {
        this.viewTimeHour = viewTimeHour;
    }

    public void setViewTimeMinute(int viewTimeMinute) {
        this.viewTimeMinute = viewTimeMinute;
    }
}
