/*
 * Describes one bottom navigation entry, stored as a Room entity in the bottom_nav table and keyed
 * by navCode. Each entry carries normal and dark-mode icons for the unselected and selected
 * states, along with a title, type, jump URL and page code. It also holds a flag that records
 * whether its images have been downloaded. The NAV_CODE constants are known navCode values.
 */
package com.elvitia.basecore.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.velrelor.json.JsonInterface;

/**
 * @description: 底部导航
 */
@Entity(tableName = "bottom_nav")
public class BottomNavBean implements JsonInterface {

    /**
     * 导航code
     */
    public static final String NAV_CODE_MY = "myHome";
    /**
     * These are values for navCode; because navCode is the primary key, each code identifies a
     * single stored row.
     */
    public static final String NAV_CODE_COLLECT = "mobileHome";
    public static final String NAV_CODE_NAV_BG = "nav_bg";
    public static final String NAV_CODE_COMMUNITY = "communityHome";
    public static final String NAV_CODE_MALL = "mathHome";
    public static final String NAV_CODE_INTERACTION = "interactionHome";

    /**
     * 暗黑模式icon
     */
    private String blackIcon;
    /**
     * 暗黑模式选中icon
     */
    private String blackIconSelected;
    /**
     * 导航图标
     */
    private String icon;
    /**
     * 导航选中图标
     */
    private String iconSelected;
    /**
     * 导航code
     */

    @NonNull
    @PrimaryKey
    private String navCode = "";
    /**
     * 导航title
     */
    private String navTitle;
    /**
     * 导航类型
     */
    private int navType;

    /**
     * 导航跳转链接
     */
    private String navUrl;
    /**
     * 页面code
     */
    private String pageCode;

    /**
     * 是否已经下载图片资源
     */
    private boolean isDownloadImg;

    /**
     * Getter and setter pairs expose each private field, and Room can use them to read and fill
     * the entity.
     */
    public String getBlackIcon() {
        return blackIcon;
    }

    public String getBlackIconSelected() {
        return blackIconSelected;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconSelected() {
        return iconSelected;
    }

    public String getNavCode() {
        return navCode;
    }

    public String getNavTitle() {
        return navTitle;
    }

    public int getNavType() {
        return navType;
    }

    public String getNavUrl() {
        return navUrl;
    }

    public String getPageCode() {
        return pageCode;
    }

    /**
     * Defaults to false and changes only through setDownloadImg.
     */
    public boolean isDownloadImg() {
        return isDownloadImg;
    }

    public void setBlackIcon(String blackIcon) {
        this.blackIcon = blackIcon;
    }

    public void setBlackIconSelected(String blackIconSelected) {
        this.blackIconSelected = blackIconSelected;
    }

    public void setDownloadImg(boolean downloadImg) {
        isDownloadImg = downloadImg;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconSelected(String iconSelected) {
        this.iconSelected = iconSelected;
    }

    public void setNavCode(String navCode) {
        this.navCode = navCode;
    }

    public void setNavTitle(String navTitle) {
        this.navTitle = navTitle;
    }

    public void setNavType(int navType) {
        this.navType = navType;
    }

    public void setNavUrl(String navUrl) {
        this.navUrl = navUrl;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }
}
