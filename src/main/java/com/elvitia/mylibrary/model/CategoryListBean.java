/*
 * Groups five lists of label items, for categories, tags, eras, materials and periods, with an id
 * type and a show level. Each list is stored and returned by reference, with no copy or null
 * check.
 */
package com.elvitia.mylibrary.model;

import com.velrelor.entity.JsonEntity;

import java.util.List;

public class CategoryListBean extends JsonEntity {

    /**
     * All five lists use the same item type, so code that marks selection or reads tag ids works
     * the same way on every group.
     */
    private List<AllAntiqueLabelData> categoryItems;
    private List<AllAntiqueLabelData> tags;
    private List<AllAntiqueLabelData> eraItems;
    private List<AllAntiqueLabelData> materialTag;
    private List<AllAntiqueLabelData> periodTag;
    /**
     * Unlike the lists, these ints default to 0 when never set, so a 0 value cannot be told apart
     * from an absent one.
     */
    private int idType;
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

    public List<AllAntiqueLabelData> getMaterialTag() {
        return materialTag;
    }

    public List<AllAntiqueLabelData> getPeriodTag() {
        return periodTag;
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

    public void setMaterialTag(List<AllAntiqueLabelData> materialTag) {
        this.materialTag = materialTag;
    }

    public void setPeriodTag(List<AllAntiqueLabelData> periodTag) {
        this.periodTag = periodTag;
    }

    public void setShowLevel(int showLevel) {
        this.showLevel = showLevel;
    }

    public void setTags(List<AllAntiqueLabelData> tags) {
        this.tags = tags;
    }
}
