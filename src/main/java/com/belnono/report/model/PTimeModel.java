/*
 * Adds the current page, previous page, stay time and source to the base report map for a
 * page-stay event. All four start as empty strings, so unset keys are sent as "". Values are
 * copied into the map as set.
 */
package com.belnono.report.model;

import android.content.Context;

import java.util.Map;

/**
 * 页面事件实体
 *
 */
public class PTimeModel extends ReportBaseModel {
    /** 当前页面名称 */
    private String cntp = "";
    /** 上一页名称 */
    private String lastp = "";
    /** 停留时间 */
    private String staytime = "";
    /** 来源 */
    private String lob = "";

    @Override
    public Map<String, String> changeObject2Map(Context context) {
        Map<String, String> maps = super.changeObject2Map(context);
        maps.put("cntp", cntp);
        maps.put("lastp", lastp);
        maps.put("staytime", staytime);
        maps.put("lob", lob);

        return maps;
    }

    public String getCntp() {
        return cntp;
    }

    public String getLastp() {
        return lastp;
    }

    public String getLob() {
        return lob;
    }

    public String getStaytime() {
        return staytime;
    }

    public void setCntp(String cntp) {
        this.cntp = cntp;
    }

    public void setLastp(String lastp) {
        this.lastp = lastp;
    }

    public void setLob(String lob) {
        this.lob = lob;
    }

    public void setStaytime(String staytime) {
        this.staytime = staytime;
    }
}
