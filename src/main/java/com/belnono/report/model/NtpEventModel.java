/*
 * Builds a start-up report map with the fixed action "ntp", a start type and a start mode. The
 * start type must be supplied when the object is constructed.
 */
package com.belnono.report.model;

import android.content.Context;

import java.util.Map;

/**
 * 启动事件
 *
 */

public class NtpEventModel extends ReportBaseModel {

    /**
     * Has no setter, so every map from this class carries act = "ntp".
     */
    private String act = "ntp";
    /** 启动类型 */
    private String tp = "";
    /** 启动方式 */
    private String st = "";

    /**
     * This is the only constructor, so every instance needs a start type up front.
     */
    public NtpEventModel(String tp){
        this.tp = tp;
    }

    @Override
    public Map<String, String> changeObject2Map(Context context) {
        Map<String, String> maps = super.changeObject2Map(context);
        // Drops these four keys from the inherited map before adding its own fields.
        maps.remove("fpn");
        maps.remove("fpid");
        maps.remove("cpn");
        maps.remove("cpid");
        maps.put("act", act);
        maps.put("tp", tp);
        maps.put("st", st);

        return maps;
    }

    public String getSt() {
        return st;
    }

    public String getTp() {
        return tp;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }
}
