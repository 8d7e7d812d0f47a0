/*
 * Groups three lists of AllAntiqueLabelData (category items, era items and tags) with an id type
 * and a show level, extending JsonEntity. The setters store the given list itself, so changes made
 * through a getter's result show up in this object.
 */
package com.cyvenor.mylibrary.model;

import com.rallerel.imgo.entity.JsonEntity;

import java.util.List;

public class CategoryListBean extends JsonEntity {
    private int idType;
    /**
     * Each of the three lists stays null until its setter runs, so reading code has to allow for
     * null.
     */
    private List<AllAntiqueLabelData> categoryItems;
    private List<AllAntiqueLabelData> eraItems;
    private List<AllAntiqueLabelData> tags;
    private int showLevel;

    public List<AllAntiqueLabelData> getCategoryItems() {
        return categoryItems;
    }

    public List<AllAntiqueLabelData> getEraItems() {
        return eraItems;
    }

    public int getIdType() {
        return idType;
    }

    public int getShowLevel() {
        return showLevel;
    }

    public List<AllAntiqueLabelData> getTags() {
        return tags;
    }

    public void setCategoryItems(List<AllAntiqueLabelData> categoryItems) {
        this.categoryItems = categoryItems;
    }

    public void setEraItems(List<AllAntiqueLabelData> eraItems) {
        this.eraItems = eraItems;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public void setShowLevel(int showLevel) {
        this.showLevel = showLevel;
    }

    public void setTags(List<AllAntiqueLabelData> tags) {
        this.tags = tags;
    }
}
