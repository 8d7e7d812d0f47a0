/*
 * Describes the series a material belongs to by id, jump route and title. These are the same three
 * strings as DiyContentBean.Collection without its cover image, and each is null until set.
 */
package com.cyvenor.diy.bean;

import com.cyvenor.json.JsonInterface;

public class MaterialCollectionBean  implements JsonInterface {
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
