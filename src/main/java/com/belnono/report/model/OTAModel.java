/*
 * Adds the fixed action "downup" and seven upgrade fields to the base report map. Three further
 * values are held only for callers through their getters and setters. Fields without an
 * initializer go into the HashMap as null when unset.
 */
package com.belnono.report.model;

import android.content.Context;

import java.util.Map;

public class OTAModel extends ReportBaseModel {

    /**
     * Static and final, so every instance reports the same action.
     */
    private static final String mAct = "downup";
    private String upid;
    private String ut;
    private String utp;
    private String uact;
    private String res;
    private String ed;
    private String body;

    /**
     * This field and the next two are never put into the map; they only travel with the object.
     */
    private String mUrlUp;
    private String mAvUp;

    /**
     * Defaults to "0" until setIdx is called.
     */
    private String mIdx = "0";

    @Override
    public Map<String, String> changeObject2Map(Context context) {
        Map<String, String> maps = super.changeObject2Map(context);

        maps.put("act", mAct);
        maps.put("upid", upid);
        maps.put("ut", ut);
        maps.put("utp", utp);
        maps.put("uact", uact);
        maps.put("res", res);
        maps.put("ed", ed);
        maps.put("body", body);

        return maps;
    }

    /**
     * Static, so it can be read without an instance.
     */
    public static String getmAct() {
        return mAct;
    }

    public String getAvUp() {
        return mAvUp;
    }

    public String getBody() {
        return body;
    }

    public String getEd() {
        return ed;
    }

    public String getIdx() {
        return mIdx;
    }

    public String getRes() {
        return res;
    }

    public String getUact() {
        return uact;
    }

    public String getUpid() {
        return upid;
    }

    public String getUrlUp() {
        return mUrlUp;
    }

    public String getUt() {
        return ut;
    }

    public String getUtp() {
        return utp;
    }

    public void setAvUp(String mAvUp) {
        this.mAvUp = mAvUp;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setEd(String ed) {
        this.ed = ed;
    }

    public void setIdx(String mIdx) {
        this.mIdx = mIdx;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public void setUact(String uact) {
        this.uact = uact;
    }

    public void setUpid(String upid) {
        this.upid = upid;
    }

    public void setUrlUp(String mUrlUp) {
        this.mUrlUp = mUrlUp;
    }

    public void setUt(String ut) {
        this.ut = ut;
    }

    public void setUtp(String utp) {
        this.utp = utp;
    }
}
