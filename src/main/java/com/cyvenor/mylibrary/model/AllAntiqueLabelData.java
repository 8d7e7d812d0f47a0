/*
 * Carries one label entry: a title, an id, and a tag id and name, plus a selection flag. It
 * extends JsonEntity, and each field has a plain getter and setter.
 */
package com.cyvenor.mylibrary.model;

import com.rallerel.imgo.entity.JsonEntity;

public class AllAntiqueLabelData extends JsonEntity {
    /**
     * Selection flag, false until setSelect is called; no other member reads or changes it.
     */
    private boolean isSelect;
    private String title;
    private int id;
    private int tagId;
    private String tagName;

    public int getId() {
        return id;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
