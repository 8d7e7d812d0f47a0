/*
 * Stores one forum draft both as a Room row in the dm_forum_drafts table and as a JSON-capable
 * bean. The draft holds a title, body text, a linked antique, images, owner details, a save
 * timestamp and timbre settings. Rows are keyed by the pair of id and ownerId, so the same draft
 * id can exist once for each owner.
 */
package com.elvitia.main_forum.image.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.velrelor.json.JsonInterface;
import com.elvitia.basecore.model.ImageInfo;
import com.elvitia.basecore.model.OwnerInfo;

import java.util.List;

/**
 * Composite primary key: two drafts share a row only when both id and ownerId match.
 */
@Entity(tableName = "dm_forum_drafts", primaryKeys = { "id", "ownerId" })
public class DraftsItemBean implements JsonInterface {
    // Primary key columns must not be null, so both key fields start as empty strings rather than
    // null.
    @NonNull
    private String id = "";
    @NonNull
    private String ownerId = "";

    private String title;
    private String content;
    private String antiqueId;
    private String antiqueName;

    private List<ImageInfo> imgList;
    private OwnerInfo ownerInfo;

    private long timestamp;

    private String timbreType;
    private String timbreName;
    // Reached through isIxtaVia and setIxtaVia, so the accessor names differ from the field
    // name.
    private boolean isIxtaVia;

    public String getAntiqueId() {
        return antiqueId;
    }

    public String getAntiqueName() {
        return antiqueName;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public List<ImageInfo> getImgList() {
        return imgList;
    }

    @NonNull
    public String getOwnerId() {
        return ownerId;
    }

    public OwnerInfo getOwnerInfo() {
        return ownerInfo;
    }

    public String getTimbreName() {
        return timbreName;
    }

    public String getTimbreType() {
        return timbreType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public boolean isIxtaVia() {
        return isIxtaVia;
    }

    public void setIxtaVia(boolean ixtaVia) {
        isIxtaVia = ixtaVia;
    }

    public void setAntiqueId(String antiqueId) {
        this.antiqueId = antiqueId;
    }

    public void setAntiqueName(String antiqueName) {
        this.antiqueName = antiqueName;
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

    // Must not be null, because it is half of the row key.
    public void setOwnerId(@NonNull String ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerInfo(OwnerInfo ownerInfo) {
        this.ownerInfo = ownerInfo;
    }

    public void setTimbreName(String timbreName) {
        this.timbreName = timbreName;
    }

    public void setTimbreType(String timbreType) {
        this.timbreType = timbreType;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
