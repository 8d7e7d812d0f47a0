/*
 * Base class for all report events. changeObject2Map builds a new HashMap of device, app, network,
 * location, channel, screen and time values. Subclasses call it and then add or remove their own
 * keys. Most values are looked up fresh on each call, from the device, the build and the
 * AppContextHolder context, from TextCache and from PrefsUtils. Of the fields, only ec and warn
 * are read, and only through their getters.
 */
package com.belnono.report.model;

import app.core2.AppContextHolder;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.report3.DateFormatter;
import app.cache2.TextCache;

import com.belnono.base.lib.utils.LogEx;
import com.belnono.base.lib.utils.AppUtils;
import com.belnono.base.lib.utils.DeviceIdUtils;
import com.belnono.base.lib.utils.SystemInfoUtils;
import com.belnono.base.lib.utils.DisplayUtils;
import com.rallerel.media.report.utils.NetworkUtil;
import com.belnono.base.lib.utils.PrefsUtils;
import com.belnono.base.lib.utils.StringUtils;
import com.belnono.money.build.type.BuildTypeApi;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 上报实体基类
 *
 */
public class ReportBaseModel implements Serializable {

    /** 设备标识 */
    private String did;
    /** 用户id */
    private String uuid;
    /** 手机类型 */
    private String model;
    /** 手机制造商 */
    private String mf;
    /** 系统类型+版本号 */
    private String sver;
    /** APP显示版本名 */
    private String aver;
    /** 版本号 */
    private String bver;
    /** 是否立即上报 */
    private boolean reportNow = true;

    /**
     * 错误码
     * 测试版为-2001，否则为-1001
     * */
    private String ec = BuildTypeApi.getInstance().Debug() ? "-2001" : "-1001";
    /** GPS位置：经度（lon）,纬度（lat）  */
    private String gps;
    /** 渠道名称 */
    private String ch;
    /** 数据来源 */
    private String src;
    /**
     * Has a getter and setter, but the map always sends "schema" as an empty string.
     */
    private String schema;
    /** 分辨率 */
    private String pix;
    /**
     * Read through getWarn, so it is sent as-is and is null until set.
     */
    private String warn;
    /** 接入网络 */
    private String net;
    /** 上报时间 */
    private String time;

    /**
     * Each call returns a new map, so a subclass can put or remove keys without affecting other
     * reports.
     */
    public Map<String,String> changeObject2Map(@NonNull Context context) {

        Map<String, String> map = new HashMap<>();

        map.put("did", StringUtils.replaceSpacesWithDash(DeviceIdUtils.getDeviceId(AppContextHolder.getContext())));
        map.put("uuid", StringUtils.replaceSpacesWithDash(TextCache.getInstance().get("uuid")));
        map.put("net", StringUtils.replaceSpacesWithDash(NetworkUtil.getNetworkType(AppContextHolder.getContext())));
        map.put("mf", StringUtils.replaceSpacesWithDash(android.os.Build.BRAND));
        map.put("model", StringUtils.replaceSpacesWithDash(android.os.Build.MODEL));
        map.put("sver", StringUtils.replaceSpacesWithDash("aphone-" + SystemInfoUtils.getOsVersion()));
        map.put("aver", StringUtils.replaceSpacesWithDash("ec-aphone-" + AppUtils.getVersionName(AppContextHolder.getContext())));
        // Unlike its neighbours, the app id is put without the replaceSpacesWithDash pass.
        map.put("bver", AppUtils.getAppId());
        // Goes through getEc, so a subclass that overrides getEc, as SysEventModel does, supplies
        // this value instead of the build-based default.
        map.put("ec", getEc());
        // A missing coordinate becomes "0". For example, a cached Longitude of "116.4" with no
        // Latitude gives gps = "116.4,0".
        String x = TextUtils.isEmpty(TextCache.getInstance().get("Longitude")) ?
                "0" :
                TextCache.getInstance().get("Longitude");
        String y = TextUtils.isEmpty(TextCache.getInstance().get("Latitude")) ?
                "0" :
                TextCache.getInstance().get("Latitude");
        map.put("gps", x + "," + y);

        final String s = PrefsUtils.getString(AppContextHolder.getContext(), "InstallChannel");
        LogEx.logDebug("ReportBaseModel","ch:"+s);
        // An empty or missing install channel falls back to "xb".
        if (TextUtils.isEmpty(s)) {
            map.put("ch", "xb");
        } else {
            map.put("ch", s);
        }
        map.put("pix", StringUtils.replaceSpacesWithDash(DisplayUtils.getScreenSize(AppContextHolder.getContext())));
        map.put("schema", "");
        // The pattern yields a 14-digit local timestamp, running from the year down to the second.
        map.put("time", StringUtils.replaceSpacesWithDash(DateFormatter.formatDate("yyyyMMddHHmmss")));
        map.put("src", "xb");
        map.put("warn", getWarn());
        return map;
    }

    public String getAver() {
        return aver;
    }

    public String getBver() {
        return bver;
    }

    public String getCh() {
        return ch;
    }

    public String getDid() {
        return did;
    }

    public String getEc() {
        return ec;
    }

    public String getGps() {
        return gps;
    }

    public String getMf() {
        return mf;
    }

    public String getModel() {
        return model;
    }

    public String getNet() {
        return net;
    }

    public String getPix() {
        return pix;
    }

    public String getSchema() {
        return schema;
    }

    public String getSrc() {
        return src;
    }

    public String getSver() {
        return sver;
    }

    public String getTime() {
        return time;
    }

    public String getUuid() {
        return uuid;
    }

    public String getWarn() {
        return warn;
    }

    /**
     * Nothing in changeObject2Map reads this flag; it starts true and is carried for callers.
     */
    public boolean isReportNow() {
        return reportNow;
    }

    public void setAver(String aver) {
        this.aver = aver;
    }

    public void setBver(String bver) {
        this.bver = bver;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setEc(String ec) {
        this.ec = ec;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public void setMf(String mf) {
        this.mf = mf;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public void setPix(String pix) {
        this.pix = pix;
    }

    public void setReportNow(boolean reportNow) {
        this.reportNow = reportNow;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setSver(String sver) {
        this.sver = sver;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWarn(String warn) {
        this.warn = warn;
    }
}
