/*
 * Holds three ints (an id type, a tag id and a show level) and implements JsonInterface; they can
 * be set together through the three-argument constructor or one by one through setters.
 */
package com.cyvenor.mylibrary.model;

import com.cyvenor.json.JsonInterface;

public class AntiqueTagsBean implements JsonInterface {
    private int idType;
    private int tagId;

    /**
     * Leaves all three fields at zero until setters run.
     */
    public AntiqueTagsBean() {
    }

    private int showLevel;

    public AntiqueTagsBean(int idType, int tagId, int showLevel) {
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

    public int getTagId() {
        return tagId;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public void setShowLevel(int showLevel) {
        this.showLevel = showLevel;
    }

    public void setTagId(int label0Id) {
        this.tagId = label0Id;
    }
}
