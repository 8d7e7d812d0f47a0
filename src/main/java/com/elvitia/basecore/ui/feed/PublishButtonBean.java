/*
 * Plain bean, marked with JsonInterface, that describes a publish button's target: a numeric jump
 * type, the jump content that goes with it, a page title and a remark. It holds only fields with
 * getters and setters and has no logic, so any meaning of jumpType is decided by the code that
 * reads it.
 */
package com.elvitia.basecore.ui.feed;

import com.velrelor.json.JsonInterface;

public class PublishButtonBean implements JsonInterface {
    private String jumpContent; //跳转内容
    private int jumpType;//跳转类型
    private String pageTitle;//页面标题
    private String remark;//描述


    public String getJumpContent() {
        return jumpContent;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getRemark() {
        return remark;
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
