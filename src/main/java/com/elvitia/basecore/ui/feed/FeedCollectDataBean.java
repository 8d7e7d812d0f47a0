/*
 * Describes one collection card from JSON: title, jump URL, an embedded FeedImageBean and a
 * TagMap, plus fileTags, tags and params. hasStarTag reads the TagMap to decide whether an
 * operation label is present. FeedDataBean hands out an instance of this class through
 * getFeedCollectDataBean.
 */
package com.elvitia.basecore.ui.feed;

import androidx.room.Embedded;
import androidx.room.Ignore;

import com.alibaba.fastjson.annotation.JSONField;
import com.velrelor.entity.JsonEntity;

import app.util.CollectionUtils;

public class FeedCollectDataBean extends JsonEntity {

    private int fileTags;

    /**
     * Room ignores this field, so the id is kept only in memory or JSON.
     */
    @Ignore
    private String id;

    /**
     * Room flattens FeedImageBean's fields into this entity's columns, and JSON fills the field
     * from the key "image".
     */
    @Embedded
    @JSONField(name = "image")
    private FeedImageBean image;
    @JSONField(name = "jumpUrl")
    private String jumpUrl;
    @Ignore
    private String params;
    /**
     * Room ignores this field, so hasStarTag can report a star only when the TagMap came from JSON
     * or a setter.
     */
    @JSONField(name = "tagMap")
    @Ignore
    private TagMap tagMap;
    private String tags;
    @JSONField(name = "title")
    private String title;

    public FeedImageBean getImage() {
        return image;
    }

    public int getFileTags() {
        return fileTags;
    }

    public String getId() {
        return id;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getParams() {
        return params;
    }

    public TagMap getTagMap() {
        return tagMap;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A null tagMap gives false instead of throwing. Otherwise the result is true only when
     * CollectionUtils finds the operation label collection non-empty. The field is copied to a
     * local so that it is read once.
     */
    public boolean hasStarTag() {
        TagMap tagMap = this.tagMap;
        return tagMap != null && !CollectionUtils.isEmpty(tagMap.getOperation_label());
    }

    public void setFileTags(int fileTags) {
        this.fileTags = fileTags;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(FeedImageBean image) {
        this.image = image;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setTagMap(TagMap tagMap) {
        this.tagMap = tagMap;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
