/*
 * Display options attached to a module or feed tab, as both ModuleDataBean and FeedTabDataBean
 * hold one: clearNavbar, a display flag, a fixed flag and a title. Int options default to 0 when
 * absent. TYPE_IMMERSIVE names the value 1.
 */
package com.cyvenor.basecore.model;

import com.rallerel.imgo.entity.JsonEntity;

public class ModuleExtras extends JsonEntity {
    public static final int TYPE_IMMERSIVE = 1;

    private int clearNavbar;//	integer
    private int display;//	integer	是否显示标题
    private int fixed; //是否为固定Tab
    private String title;//	string	模块title

    public int getClearNavbar() {
        return clearNavbar;
    }

    public int getDisplay() {
        return display;
    }

    public int getFixed() {
        return fixed;
    }

    public String getTitle() {
        return title;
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

    public void setTitle(String title) {
        this.title = title;
    }
}
