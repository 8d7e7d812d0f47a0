/*
 * Holds the two material lists used for editing, preImage and styleImage. Each is a list of
 * MaterialDatabean entries with id, name, series, image and selection flag, and either list may be
 * null.
 */
package com.cyvenor.diy.bean;

import com.rallerel.imgo.entity.JsonEntity;

import java.util.List;

public class DiyEditBean extends JsonEntity {
    private List<MaterialDatabean> preImage;
    private List<MaterialDatabean> styleImage;

    public List<MaterialDatabean> getPreImage() {
        return preImage;
    }

    public List<MaterialDatabean> getStyleImage() {
        return styleImage;
    }

    public void setPreImage(List<MaterialDatabean> preImage) {
        this.preImage = preImage;
    }

    public void setStyleImage(List<MaterialDatabean> styleImage) {
        this.styleImage = styleImage;
    }
}
