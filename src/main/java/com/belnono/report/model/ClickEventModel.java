/*
 * Adds page, module, position, flag and source fields to the base report map for a click event.
 * Every field starts as an empty string, so unset keys are sent as "" rather than null.
 */
package com.belnono.report.model;

import android.content.Context;

import java.util.Map;

/**
 * 点击事件实体
 *
 */
public class ClickEventModel extends ReportBaseModel{
    /** 当前页面名称 */
    private String cntp = "";
    /** 模块名称 */
    private String mod = "";
    /** 位置 */
    private String pos = "";
    /**
     * Sent under the key "flag" with no conversion, like the other fields.
     */
    private String flag = "";
    /** 来源 */
    private String lob = "";

    @Override
    public Map<String, String> changeObject2Map(Context context) {
        Map<String, String> maps = super.changeObject2Map(context);
        maps.put("cntp", cntp);
        maps.put("mod", mod);
        maps.put("pos", pos);
        maps.put("flag", flag);
        maps.put("lob", lob);

        return maps;
    }

    public String getCntp() {
        return cntp;
    }

    public String getFlag() {
        return flag;
    }

    public String getLob() {
        return lob;
    }

    public String getMod() {
        return mod;
    }

    public String getPos() {
        return pos;
    }

    public void setCntp(String cntp) {
        this.cntp = cntp;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setLob(String lob) {
        this.lob = lob;
    }

    public void setMod(String mod) {
        this.mod = mod;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }
}
