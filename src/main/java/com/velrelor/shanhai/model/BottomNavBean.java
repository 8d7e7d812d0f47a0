/*
 * Plain data holder for one bottom-tab entry: a type, a title, a link and two icon strings with
 * getters and setters, typed as JsonInterface. Unset strings stay null and navType stays 0.
 */
package com.velrelor.shanhai.model;

import com.velrelor.json.JsonInterface;

/**
 * 底部tab 条目
 */
public class BottomNavBean implements JsonInterface {

    /**
     * Plain int with no range check; setNavType accepts any value.
     */
    private int navType;
    private String navTitle;
    private String navUrl;
    private String icon;
    private String iconSelected;

    public String getIcon() {
        return icon;
    }

    public String getIconSelected() {
        return iconSelected;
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

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconSelected(String iconSelected) {
        this.iconSelected = iconSelected;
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
}
