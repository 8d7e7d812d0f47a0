/*
 * A titled card of a channel whose items are TilesDataBean tiles; MeDataBean keeps a list of these
 * as its channel field. Its channel, type and module ids are text, unlike the int ids of
 * HomeListData.
 */
package com.cyvenor.basecore.model;

import com.rallerel.imgo.entity.JsonEntity;

import java.util.List;

public class ItemCardBean extends JsonEntity {
    private String channelId; //频道id
    private String modType; //数据类型
    private String modId; //模块id
    private String title; //模块标题文字
    private boolean isReport;
    private List<TilesDataBean> subContents; //数据内容

    public String getChannelId() {
        return channelId;
    }

    public String getModId() {
        return modId;
    }

    public String getModType() {
        return modType;
    }

    public List<TilesDataBean> getSubContents() {
        return subContents;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Because the accessors are isReport and setReport, bean-based JSON tools name this property
     * report, not isReport.
     */
    public boolean isReport() {
        return isReport;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setModId(String modId) {
        this.modId = modId;
    }

    public void setModType(String modType) {
        this.modType = modType;
    }

    public void setReport(boolean report) {
        isReport = report;
    }

    public void setSubContents(List<TilesDataBean> subContents) {
        this.subContents = subContents;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
