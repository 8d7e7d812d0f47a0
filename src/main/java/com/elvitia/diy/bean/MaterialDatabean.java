/*
 * Describes one selectable material: its id, name, corner mark, image, owning collection and a
 * selection flag. DiyEditBean holds lists of these for preImage and styleImage.
 */
package com.elvitia.diy.bean;

import com.velrelor.entity.JsonEntity;
import com.elvitia.basecore.ui.feed.FeedImageBean;

public class MaterialDatabean extends JsonEntity {

    private MaterialCollectionBean collection;
    private String cornerMark;
    private String id;
    private FeedImageBean image;
    /**
     * A primitive boolean, so it starts as false.
     */
    private boolean isSelect;//是否选中
    private String matName;

    public MaterialCollectionBean getCollection() {
        return collection;
    }

    public String getCornerMark() {
        return cornerMark;
    }

    public String getId() {
        return id;
    }

    public FeedImageBean getImage() {
        return image;
    }

    public String getMatName() {
        return matName;
    }

    /**
     * The getter is named isSelect, the same as the field, and the setter is setSelect. This pair
     * stays false until setSelect(true) is called.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setCollection(MaterialCollectionBean collection) {
        this.collection = collection;
    }

    public void setCornerMark(String cornerMark) {
        this.cornerMark = cornerMark;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(FeedImageBean image) {
        this.image = image;
    }

    public void setMatName(String matName) {
        this.matName = matName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
