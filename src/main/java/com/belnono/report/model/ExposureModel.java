/*
 * Adds page, module and source fields to the base report map for an exposure event, passing each
 * value through StringUtils.encode. All three fields start as null.
 */
package com.belnono.report.model;

import android.content.Context;

import app.util2.StringUtils;

import java.util.Map;

public class ExposureModel extends ReportBaseModel {

    /**
     * There is no initializer here, so an unset field reaches StringUtils.encode as null.
     */
    private String cntp;
    private String mod;
    private String lob;

    @Override
    public Map<String, String> changeObject2Map(Context context) {
        Map<String,String> map = super.changeObject2Map(context);
        // All three values pass through StringUtils before they are stored.
        map.put("cntp", StringUtils.encode(cntp));
        map.put("mod", StringUtils.encode(mod));
        map.put("lob", StringUtils.encode(lob));
        return map;
    }

    public String getCntp() {
        return cntp;
    }

    public String getLob() {
        return lob;
    }

    public String getMod() {
        return mod;
    }

    public void setCntp(String cntp) {
        this.cntp = cntp;
    }

    public void setLob(String lob) {
        this.lob = lob;
    }

    public void setMod(String mod) {
        this.mod = mod;
    }
}
