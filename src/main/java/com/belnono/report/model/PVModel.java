/*
 * Adds the current page, previous page, single or double column layout and source to the base
 * report map for a page-view event. Each field defaults to an empty string, so an unset key is
 * sent as "".
 */
package com.belnono.report.model;

import android.content.Context;

import java.util.Map;

public class PVModel extends ReportBaseModel {
    /** 当前页面 */
    private String cntp = "";
    /** 上一页面 */
    private String lastp = "";
    /** 双栏/单栏显示 */
    private String fpa = "";
    /** 来源 */
    private String lob = "";

    @Override
    public Map<String, String> changeObject2Map(Context context) {
        Map<String, String> maps = super.changeObject2Map(context);
        maps.put("cntp", cntp);
        maps.put("lastp", lastp);
        maps.put("fpa", fpa);
        maps.put("lob", lob);

        return maps;
    }

    public String getCntp() {
        return cntp;
    }

    public String getFpa() {
        return fpa;
    }

    public String getLastp() {
        return lastp;
    }

    public String getLob() {
        return lob;
    }

    public void setCntp(String cntp) {
        this.cntp = cntp;
    }

    public void setFpa(String fpa) {
        this.fpa = fpa;
    }

    public void setLastp(String lastp) {
        this.lastp = lastp;
    }

    public void setLob(String lob) {
        this.lob = lob;
    }
}
