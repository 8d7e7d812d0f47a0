/*
 * Holds the two material lists used when editing a DIY work: preImage entries and styleImage
 * entries. Both lists use the MaterialDatabean type.
 */
package com.elvitia.diy.bean;

import com.velrelor.entity.JsonEntity;

import java.util.List;

public class DiyEditBean extends JsonEntity {

    /**
     * Each MaterialDatabean carries its own isSelect flag, so selection state is kept per entry in
     * these lists.
     */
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
