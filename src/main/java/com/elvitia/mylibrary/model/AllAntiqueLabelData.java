/*
 * One selectable label item with an id, title, an isAll flag and a tag id, image and name, all
 * read and written through plain accessors.
 */
package com.elvitia.mylibrary.model;

import com.velrelor.entity.JsonEntity;

//全部文物弹窗标签item对象
public class AllAntiqueLabelData extends JsonEntity {

    private int id;
    private String title;
    private int isAll;
    private boolean isSelect;
    /**
     * The transient keyword keeps this flag out of serialization, unlike isSelect. isSelect() and
     * setSelect() touch only isSelect and never this public field, so the two flags can differ.
     */
    public transient boolean mIsSelected;
    private String tagId;
    private String tagImg;

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagImg() {
        return tagImg;
    }

    public void setTagImg(String tagImg) {
        this.tagImg = tagImg;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    private String tagName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsAll() {
        return isAll;
    }

    public void setIsAll(int isAll) {
        this.isAll = isAll;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
