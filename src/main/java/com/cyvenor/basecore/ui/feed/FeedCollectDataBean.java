/*
 * Describes a collected item in the feed: a title, a jump target, an embedded FeedImageBean and a
 * tag map parsed from JSON. FeedDataBean embeds it, and its getter returns an empty instance when
 * none is set. hasStarTag looks only at the first operation label of the tag map.
 */
package com.cyvenor.basecore.ui.feed;

import android.text.TextUtils;

import androidx.room.Embedded;
import androidx.room.Ignore;

import com.alibaba.fastjson.annotation.JSONField;
import com.rallerel.imgo.entity.JsonEntity;

import lib.base.core.util.ListUtils;

public class FeedCollectDataBean extends JsonEntity {

    @JSONField(name = "title")
    private String title;

    @JSONField(name = "jumpUrl")
    private String jumpUrl;

    @JSONField(name = "image")
    @Embedded
    private FeedImageBean image;

    @JSONField(name = "tagMap")
    @Ignore
    private TagMap tagMap;

    private String tags;

    @Ignore
    private String id;

    @Ignore
    private String params;

    private int fileTags;

    public int getFileTags() {
        return fileTags;
    }

    public String getId() {
        return id;
    }

    public FeedImageBean getImage() {
        return image;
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
     * True only when tagMap is set, its operation label list is non-empty and the first label's
     * tag name is non-empty. Later labels are never checked. A null tagMap returns false before
     * the list is read.
     */
    public boolean hasStarTag() {
        return tagMap != null && !ListUtils.isEmpty(tagMap.getOperation_label()) && !TextUtils.isEmpty(((TagMap.OperationLabel) tagMap.getOperation_label().get(0)).getTagName());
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
