/*
 * Models one entry of the home feed, parsed by fastjson and embedded for Room: a numeric type, a
 * list of banner slides, collect info and DIY content. The holders read it: HomeFeedBannerHolder
 * uses contentInfo, and HomeFeedDiyHolder uses content and the animationStart flag. Room ignores
 * itemType and isReport.
 */
package com.cyvenor.basecore.ui.feed;

import androidx.room.Embedded;
import androidx.room.Ignore;

import com.alibaba.fastjson.annotation.JSONField;
import com.rallerel.imgo.entity.JsonEntity;

import java.util.List;

public class FeedDataBean extends JsonEntity {

    /**
     * These are the distinct bits 1, 2 and 4, so values can be combined with OR. For example, 3D
     * plus video gives 3.
     */
    public static final int FILE_TYPE_3D = 1;
    public static final int FILE_TYPE_VIDEO = 1 << 1;
    public static final int FILE_TYPE_MASK = 1 << 2;

    /**
     * Public so that FeedDiyDataBean can read the raw value in its getType override.
     */
    @JSONField(name = "type")
    public int type;

    @JSONField(name = "contentInfo")
    private List<FeedBannerDataBean> contentInfo;

    private String id;

    @Embedded
    private FeedCollectDataBean collectInfo;

    @Embedded
    private FeedDiyDetailDataBean content;

    @Ignore
    private int itemType;

    @Ignore
    private boolean isReport;

    /**
     * HomeFeedDiyHolder.playEntryAnimation reads this flag to decide whether the image pair
     * animates.
     */
    private boolean animationStart;

    public FeedDiyDetailDataBean getContent() {
        return content;
    }

    public List<FeedBannerDataBean> getContentInfo() {
        return contentInfo;
    }

    /**
     * Never returns null. When no collect info is set, it builds a new empty bean on each call and
     * does not store it, so edits to that bean are not kept.
     */
    public FeedCollectDataBean getFeedCollectDataBean() {
        if (collectInfo == null) {
            return new FeedCollectDataBean();
        }
        return collectInfo;
    }

    public String getId() {
        return id;
    }

    public int getItemType() {
        return itemType;
    }

    public int getType() {
        return type;
    }

    public boolean isAnimationStart() {
        return animationStart;
    }

    public boolean isReport() {
        return isReport;
    }

    public void setAnimationStart(boolean animationStart) {
        this.animationStart = animationStart;
    }

    public void setContent(FeedDiyDetailDataBean content) {
        this.content = content;
    }

    public void setContentInfo(List<FeedBannerDataBean> contentInfo) {
        this.contentInfo = contentInfo;
    }

    public void setFeedCollectDataBean(FeedCollectDataBean feedCollectDataBean) {
        this.collectInfo = feedCollectDataBean;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemType(int type) {
        itemType = type;
    }

    public void setReport(boolean reported) {
        this.isReport = reported;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "FeedDataBean{" +
                "type='" + type + '\'' +
                '}';
    }
}
