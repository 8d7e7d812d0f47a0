/*
 * Holds the data of a button attached to a post (an integer jump type, a jump content string and a
 * remark) as plain getters and setters. ForumImgBean carries one in its buttonView field.
 */
package com.cyvenor.main_forum.image.model;

import com.cyvenor.json.JsonInterface;

public class PublishButtonBean implements JsonInterface {
    private String jumpContent;
    private int jumpType;
    private String remark;

    public String getJumpContent() {
        return this.jumpContent;
    }

    public int getJumpType() {
        return this.jumpType;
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

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
