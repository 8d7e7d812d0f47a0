/*
 * Describes one selectable material: its id, name, owning series, image and a selection flag.
 * DiyEditBean groups these into its preImage and styleImage lists.
 */
package com.cyvenor.diy.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.cyvenor.basecore.ui.feed.FeedImageBean;

public class MaterialDatabean extends JsonEntity {

    private String id;
    private String matName;
    private MaterialCollectionBean collection;
    private FeedImageBean image;
    /**
     * Primitive, so it starts false; isSelect and setSelect are its accessors, and it is the only
     * primitive field in this class.
     */
    private boolean isSelect;

    public MaterialCollectionBean getCollection() {
        return collection;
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

    public boolean isSelect() {
        return isSelect;
    }

    public void setCollection(MaterialCollectionBean collection) {
        this.collection = collection;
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
