/*
 * Describes one saved forum draft (title, content, images, owner details and a timestamp) as a
 * Room entity stored in the dm_forum_drafts table. It implements JsonInterface and has no logic
 * beyond plain getters and setters.
 */
package com.cyvenor.main_forum.image.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.cyvenor.basecore.model.ImageInfo;
import com.cyvenor.basecore.model.OwnerInfo;
import com.cyvenor.json.JsonInterface;

import java.util.List;

/**
 * The key is the pair of id and ownerId, so one draft id can occur once per owner. Room needs
 * primary key columns to be non-null, which is why both fields start as empty strings rather than
 * null.
 */
@Entity(primaryKeys = {"id", "ownerId"}, tableName = "dm_forum_drafts")
public class DraftsItemBean implements JsonInterface {
    private String content;
    @NonNull
    private String id = "";
    @NonNull
    private String ownerId = "";
    private List<ImageInfo> imgList;
    private OwnerInfo ownerInfo;
    private long timestamp;
    private String title;

    public String getContent() {
        return this.content;
    }

    public String getId() {
        return this.id;
    }

    public List<ImageInfo> getImgList() {
        return this.imgList;
    }

    @NonNull
    public String getOwnerId() {
        return this.ownerId;
    }

    public OwnerInfo getOwnerInfo() {
        return this.ownerInfo;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getTitle() {
        return this.title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgList(List<ImageInfo> imgList) {
        this.imgList = imgList;
    }

    public void setOwnerId(@NonNull String ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerInfo(OwnerInfo ownerInfo) {
        this.ownerInfo = ownerInfo;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
