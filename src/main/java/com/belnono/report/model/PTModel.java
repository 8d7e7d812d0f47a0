/*
 * Adds the current page, previous page, stay time, entry mode, entry timestamp and problem info to
 * the base report map for a page event. Each field starts as an empty string, so an unset key is
 * sent as "" rather than null.
 */
package com.belnono.report.model;

import android.content.Context;

import java.util.Map;

public class PTModel extends ReportBaseModel {
    /** 当前页面 */
    private String cntp = "";
    /** 上一页面 */
    private String lastp = "";
    /** 本页停留时间 */
    private String ptime = "";
    /** 进入页面方式 */
    private String tp = "";
    /** 进入页面时间戳 */
    private String ts = "";
    /** 遇到问题页面的相关信息 */
    private String em = "";

    @Override
    public Map<String, String> changeObject2Map(Context context) {
        Map<String, String> maps = super.changeObject2Map(context);
        // The values go into the map exactly as they were set, with no encoding or trimming.
        maps.put("cntp", cntp);
        maps.put("lastp", lastp);
        maps.put("ptime", ptime);
        maps.put("tp", tp);
        maps.put("ts", ts);
        maps.put("em", em);

        return maps;
    }

    public String getCntp() {
        return cntp;
    }

    public String getEm() {
        return em;
    }

    public String getLastp() {
        return lastp;
    }

    public String getPtime() {
        return ptime;
    }

    public String getTp() {
        return tp;
    }

    public String getTs() {
        return ts;
    }

    public void setCntp(String cntp) {
        this.cntp = cntp;
    }

    public void setEm(String em) {
        this.em = em;
    }

    public void setLastp(String lastp) {
        this.lastp = lastp;
    }

    public void setPtime(String ptime) {
        this.ptime = ptime;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }
}
