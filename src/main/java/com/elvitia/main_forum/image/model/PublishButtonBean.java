/*
 * Carries the button data that ForumImgBean holds as buttonView: a jump type and jump content plus
 * a page title and remark. There is one no-argument constructor, and every value is set afterwards
 * through setters.
 */
package com.elvitia.main_forum.image.model;

import com.velrelor.json.JsonInterface;

public class PublishButtonBean implements JsonInterface {
    private String jumpContent;
    /**
     * A bare int with no values defined or checked here. It starts at 0, while the three strings
     * start at null.
     */
    private int jumpType;
    private String pageTitle;
    private String remark;

    public PublishButtonBean() {
        super();
    }

    public String getJumpContent() {
        return this.jumpContent;
    }

    public int getJumpType() {
        return this.jumpType;
    }

    public String getPageTitle() {
        return this.pageTitle;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setJumpContent(String jumpContent) {
        this.jumpContent = jumpContent;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
