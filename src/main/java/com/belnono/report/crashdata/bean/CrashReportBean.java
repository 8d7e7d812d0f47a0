/*
 * Builds one crash report record: the constructor fills the base model's device, network, version,
 * location and time fields, and five crash fields start as empty strings. changeObject2Map takes
 * the base class's map and adds those five fields under their own names. Most captured values have
 * their spaces replaced with dashes first.
 */
package com.belnono.report.crashdata.bean;

import app.core2.AppContextHolder;

import android.content.Context;
import android.os.Build;

import app.cache2.TextCache;

import app.report3.DateFormatter;

import com.belnono.base.lib.utils.AppUtils;
import com.belnono.base.lib.utils.DeviceIdUtils;
import com.belnono.base.lib.utils.DisplayUtils;
import com.rallerel.media.report.utils.NetworkUtil;
import com.belnono.base.lib.utils.StringUtils;
import com.belnono.base.lib.utils.SystemInfoUtils;
import com.belnono.report.model.ReportBaseModel;

import report.EventTracker;

import java.util.Map;

//崩溃数据上报实体类
public class CrashReportBean extends ReportBaseModel {
    /**
     * Each starts as "" in the constructor, so the map holds null only if a setter is passed null.
     */
    private String cntp ;
    private String lastp ;
    private String act ;
    private String ec  ;
    private String ed  ;

    public CrashReportBean(){
        cntp="";
        lastp="";
        act="";
        ec="";
        ed="";
        setDid(StringUtils.replaceSpacesWithDash(DeviceIdUtils.getDeviceId(AppContextHolder.getContext())));
        setUuid(StringUtils.replaceSpacesWithDash(EventTracker.getUuid()));
        setNet(StringUtils.replaceSpacesWithDash(NetworkUtil.getNetworkType(AppContextHolder.getContext())));
        setMf(StringUtils.replaceSpacesWithDash(Build.BRAND));
        setModel(StringUtils.replaceSpacesWithDash(Build.MODEL));
        // The OS version gets the "aPhone-" prefix, so version 13 becomes "aPhone-13".
        setSver(StringUtils.replaceSpacesWithDash("aPhone-"+ SystemInfoUtils.getOsVersion()));
        setAver(StringUtils.replaceSpacesWithDash("kltb-aPhone-" + AppUtils.getVersionName(AppContextHolder.getContext())));
        // Longitude comes before latitude, joined by a comma, as read from TextCache; this value
        // skips the dash replacement.
        setGps(TextCache.getInstance().get("Longitude")+","+TextCache.getInstance().get("Latitude"));
        setCh("");
        setPix(StringUtils.replaceSpacesWithDash(DisplayUtils.getScreenSize(AppContextHolder.getContext())));
        setSchema("");
        // The pattern gives a 14-digit stamp of year, month, day, hour, minute and second.
        setTime(StringUtils.replaceSpacesWithDash(DateFormatter.formatDate("yyyyMMddHHmmss")));

    }

    @Override
    public Map<String, String> changeObject2Map(Context context) {
        // The crash keys are put after the base map is built, so they replace any base entries
        // with the same names.
        Map<String, String> param = super.changeObject2Map(context);
        param.put("cntp", cntp);
        param.put("lastp", lastp);
        param.put("act", act);
        param.put("ec", ec);
        param.put("ed", ed);
        return param;
    }

    public String getCntp() {
        return cntp;
    }

    public void setCntp(String cntp) {
        this.cntp = cntp;
    }

    public String getLastp() {
        return lastp;
    }

    public void setLastp(String lastp) {
        this.lastp = lastp;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    /**
     * Overriding these means calls through a ReportBaseModel reference read and write this class's
     * ec field.
     */
    @Override
    public String getEc() {
        return ec;
    }

    @Override
    public void setEc(String ec) {
        this.ec = ec;
    }

    public String getEd() {
        return ed;
    }

    public void setEd(String ed) {
        this.ed = ed;
    }
}
