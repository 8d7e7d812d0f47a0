/*
 * Identifies one antique tag by id type, tag id and show level. It implements the JSON interface
 * rather than extending the entity base, and offers a no-argument constructor alongside the full
 * one.
 */
package com.elvitia.mylibrary.model;

import com.velrelor.json.JsonInterface;

public class AntiqueTagsBean implements JsonInterface {

    private int idType;
    private String tagId;
    private int showLevel;

    /**
     * Leaves idType and showLevel at 0 and tagId null until the setters fill them.
     */
    public AntiqueTagsBean() {
    }

    public AntiqueTagsBean(int idType, String tagId, int showLevel) {
        this.idType = idType;
        this.tagId = tagId;
        this.showLevel = showLevel;
    }

    public int getIdType() {
        return idType;
    }

    public int getShowLevel() {
        return showLevel;
    }

    public String getTagId() {
        return tagId;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public void setShowLevel(int showLevel) {
        this.showLevel = showLevel;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }
}
