/*
 * Builds a map of common analytics fields at construction: device, channel, timestamp, network,
 * OS, user, app version, screen size, OS family, session, distribution channel, OAID and an
 * optional source marker. The add overloads return this for chaining and turn ints and longs into
 * decimal strings.
 */
package com.elvitia.basecore.report;

import android.text.TextUtils;

import app.account.UserSession;

import app.util.DeviceInfo2;
import app.util.NetworkUtils2;

import analytics.EventTracker;

import java.util.HashMap;

import app.util.ScreenUtil;
import app.common.DensityUtils;

import appcontext.AppContext;

public class ReportParams extends HashMap<String, String> {
    /**
     * Event subclasses store this as their "bid" value.
     */
    public final static String BID_COMMON = "52.1.1";
    /**
     * Global and mutable; each new instance copies whatever value it holds at construction time
     * into "rch", and later changes do not affect maps already built.
     */
    public static String from;

    public ReportParams() {
        /*
          app信息
         */
        put("mf", DeviceInfo2.getBrand());//品牌

        // channel is skipped when empty, but dist_ch below is put unconditionally, and HashMap
        // keeps whatever getChannel returns, null included.
        if (!TextUtils.isEmpty(DeviceInfo2.getChannel())) {
            put("channel", DeviceInfo2.getChannel());//渠道
        }
        put("did", DeviceInfo2.getDeviceId());//设备id
        // The timestamp is taken when the map is built, not when it is sent, so a reused instance
        // repeats it.
        put("ts", String.valueOf(System.currentTimeMillis()));//时间戳
        put("model", DeviceInfo2.getModel());//机型

        /**
         * 网络类型
         */
        if (TextUtils.equals(NetworkUtils2.getNetworkName(), "WIFI")) {
            put("net", "WIFI");
        } else {
            put("net", "cellular");
        }
        put("os_ver", DeviceInfo2.getOsVersion());//系统版本
        put("platform", "aphone");
        if (!TextUtils.isEmpty(UserSession.getInstance().getUserId())) {
            put("uid", UserSession.getInstance().getUserId());//用户标识
        }
        // For example "1.0" becomes "szwb-1.0.0" and "2.3.1" becomes "szwb-2.3.1".
        put("app_ver", "szwb-" + (TextUtils.equals(DeviceInfo2.getAppVersion(), "1.0") ? "1.0.0" : DeviceInfo2.getAppVersion()));
        put("lang", "zh-Hans");
        put("width", String.valueOf(ScreenUtil.getScreenWidth(AppContext.getContext())));//屏幕宽度
        put("height", String.valueOf(ScreenUtil.getScreenHeight(AppContext.getContext())));//屏幕高度

        /*Android 填写android、harmonyos填写harmony*/
        if (DensityUtils.isHarmonyOs()) {
            put("os", "harmony");
        } else {
            put("os", "android");
        }

        put("sessionid", EventTracker.sessionId());
        put("dist_ch", DeviceInfo2.getChannel());
        put("oaid", DeviceInfo2.getOaid());
        if (!TextUtils.isEmpty(from)) {
            put("rch", from); //from标记，用于bigdata上报时，rch参数
        }
    }

    /**
     * put replaces an existing key, so an add after construction overrides a default set above.
     */
    public ReportParams add(String key, String value) {
        put(key, value);
        return this;
    }

    public ReportParams add(String key, int value) {
        put(key, String.valueOf(value));
        return this;
    }

    public ReportParams add(String key, long value) {
        put(key, String.valueOf(value));
        return this;
    }
}
