/*
 * Describes the collection a material belongs to: its id, a jump URL and a title. It has the same
 * three fields as DiyContentBean.Collection but no cover image.
 */
package com.elvitia.diy.bean;

import com.velrelor.json.JsonInterface;

public class MaterialCollectionBean implements JsonInterface {

    /**
     * Referenced from MaterialDatabean.collection.
     */
    private String collectionId;
    private String jumpUrl;
    private String title;

    public String getCollectionId() {
        return collectionId;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
