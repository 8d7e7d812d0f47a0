/*
 * Holds one card module: its channel, module id and module type as strings, a title, and the
 * TilesDataBean entries it shows as subContents. Unlike HomeDataBean it has no Room annotations,
 * and its ids stay strings where HomeListData uses ints.
 */
package com.elvitia.basecore.model;

import com.velrelor.entity.JsonEntity;

import java.util.List;

public class ItemCardBean extends JsonEntity {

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

    private String    channelId;
    private String    modId;
    private String    modType;
    /**
     * Null when unset; the getter returns it as is and, unlike HomeDataBean.getDatas, never
     * creates an empty list.
     */
    private List<TilesDataBean> subContents;
    private String    title;
    /**
     * Starts false and changes only through setReport.
     */
    private boolean   isReport;
}
