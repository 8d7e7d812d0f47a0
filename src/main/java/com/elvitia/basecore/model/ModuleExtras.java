/*
 * Holds the display options attached to a module, filled through JsonEntity: title and link
 * strings, the int flags display, fixed and clearNavbar, an activity icon string and an apiUrl.
 * The ints default to 0 when their key is absent. The accessors only store and return values, so
 * any number or string the server sends passes through unchanged.
 */
package com.elvitia.basecore.model;

import com.velrelor.entity.JsonEntity;

/***
 * 模块的扩展数据，主要用来控制模块的显示和效果
 */
public class ModuleExtras extends JsonEntity {

    /**
     * A plain int constant that no field in this class refers to. It gives the value 1 a name for
     * the immersive effect.
     */
    public static final int TYPE_IMMERSIVE = 1;  // 沉浸式效果

    // 模块名
    private String title;

    // 模块的副标题
    private String subTitle;

    // 模块的控制按钮文案
    private String linkText;

    // 模块的控制跳转链接
    private String linkUrl;

    // 模块控制是否显示
    private int display;

    // 固定位置
    private int fixed;

    // 清除状态栏
    private int clearNavbar;

    // 活动样式链接
    private String activityIcon;

    // 接口链接
    private String apiUrl;


    public String getActivityIcon() {
        return activityIcon;
    }

    /**
     * Stored as given, with no check that it is a well-formed URL.
     */
    public String getApiUrl() {
        return apiUrl;
    }

    /**
     * Returned as a raw int. This class only names the value 1, through TYPE_IMMERSIVE.
     */
    public int getClearNavbar() {
        return clearNavbar;
    }

    /**
     * 0 is both the default and a possible real value, so an absent key and an explicit 0 look the
     * same.
     */
    public int getDisplay() {
        return display;
    }

    public int getFixed() {
        return fixed;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setActivityIcon(String activityIcon) {
        this.activityIcon = activityIcon;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setClearNavbar(int clearNavbar) {
        this.clearNavbar = clearNavbar;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setFixed(int fixed) {
        this.fixed = fixed;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
