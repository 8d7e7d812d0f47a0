/*
 * Base feed item mapped from JSON and annotated for Room, in which type tells what kind of item it
 * is. It holds optional payloads for each kind: DIY detail content, a playlist, collect info, a
 * banner list, a forum bean and extras. Subclasses such as FeedDiyDataBean override getType,
 * getContent and the animation flag. getFeedCollectDataBean never returns null, while the other
 * getters return the raw fields.
 */
package com.elvitia.basecore.ui.feed;

import androidx.room.Embedded;
import androidx.room.Ignore;

import com.alibaba.fastjson.annotation.JSONField;
import com.velrelor.entity.JsonEntity;
import com.elvitia.basecore.model.ForumFeedBean;
import com.elvitia.basecore.model.ModuleExtras;

import java.util.List;

public class FeedDataBean extends JsonEntity {

    /**
     * Bit flags, each a distinct power of two, so they can be combined with OR and tested with
     * AND: FILE_TYPE_3D | FILE_TYPE_VIDEO is 3, and 3 & FILE_TYPE_MASK is 0.
     */
    public static final int FILE_TYPE_3D = 1; // 0b0001
    public static final int FILE_TYPE_VIDEO = 1 << 1; // 0b0010
    public static final int FILE_TYPE_MASK = 1 << 2; // 0b0100

    /**
     * Protected so that subclass getType overrides can read the raw value; JSON fills it from the
     * key "type".
     */
    @JSONField(name = "type")
    protected int type;
    private String artifactId;

    /**
     * FeedDiyDataBean declares its own field of this name and overrides both accessors, so for
     * that subclass this field is never used through them.
     */
    private boolean animationStart;/// 动画启动

    /**
     * Room flattens this object into columns. FeedDiyDataBean shadows the field with its own
     * content field and overrides getContent and setContent.
     */
    @Embedded
    private FeedDiyDetailDataBean content;
    @Embedded
    private FeedPlaylistDataBean feedPlaylistDataBean;

    public int getType() {
        return type;
    }

    /**
     * Read only through getFeedCollectDataBean, which replaces null with an empty object.
     */
    @Embedded
    private FeedCollectDataBean collectInfo;
    /**
     * Room ignores this field, as it does extras, itemType and isReport, so none of them is stored
     * with the row.
     */
    @Ignore
    private String contentId;

    /**
     * JSON fills this list of banner entries from the key "contentInfo"; it stays null when that
     * key is absent.
     */
    @JSONField(name = "contentInfo")
    private List<FeedBannerDataBean> contentInfo;
    @Ignore
    private ModuleExtras extras;
    private ForumFeedBean forumFeedBean;

    private String id;

    @Ignore
    private int itemType;

    @Ignore
    private boolean isReport;

    public String getArtifactId() {
        return artifactId;
    }

    public boolean isAnimationStart() {
        return animationStart;
    }


    public FeedDiyDetailDataBean getContent() {

        return content;
    }

    public String getContentId() {
        return contentId;
    }

    public List<FeedBannerDataBean> getContentInfo() {
        return contentInfo;
    }

    public ModuleExtras getExtras() {
        return extras;
    }

    /**
     * Returns a new empty FeedCollectDataBean when collectInfo is null, so callers can chain
     * getters without null checks. The new object is not stored, so setters called on it do not
     * change this item.
     */
    public FeedCollectDataBean getFeedCollectDataBean() {
        FeedCollectDataBean collectInfo = this.collectInfo;
        return collectInfo == null ? new FeedCollectDataBean() : collectInfo;
    }

    public FeedPlaylistDataBean getFeedPlaylistDataBean() {
        return feedPlaylistDataBean;
    }

    public ForumFeedBean getForumFeedBean() {
        return forumFeedBean;
    }

    public String getId() {
        return id;
    }

    public int getItemType() {
        return itemType;
    }

    public boolean isReport() {
        return isReport;
    }

    public void setAnimationStart(boolean animationStart) {
        this.animationStart = animationStart;
    }

    public void setArtifactId(String artifactId) {
        this.artifactId = artifactId;
    }

    public void setContent(FeedDiyDetailDataBean content) {
        this.content = content;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentInfo(List<FeedBannerDataBean> contentInfo) {
        this.contentInfo = contentInfo;
    }

    public void setExtras(ModuleExtras extras) {
        this.extras = extras;
    }

    public void setFeedCollectDataBean(FeedCollectDataBean feedCollectDataBean) {
        this.collectInfo = feedCollectDataBean;
    }

    public void setFeedPlaylistDataBean(FeedPlaylistDataBean feedPlaylistDataBean) {
        this.feedPlaylistDataBean = feedPlaylistDataBean;
    }

    public void setForumFeedBean(ForumFeedBean forumFeedBean) {
        this.forumFeedBean = forumFeedBean;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setReport(boolean report) {
        isReport = report;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints the type field rather than getType(), so a FeedDiyDataBean with type 0 prints
     * type='0', not 9003.
     */
    @Override
    public String toString() {
        return "FeedDataBean{" +
                "type='" + type + '\'' +
                '}';
    }
}
