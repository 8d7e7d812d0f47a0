/*
 * String map of common analytics fields, filled at construction with device, app, network, screen,
 * session and user values and the current time in milliseconds. Callers add event-specific keys
 * with add(), which returns the map for chaining; a later key with the same name overwrites a
 * common one. The static from field is read at each construction, so setting it affects every
 * later ReportParams until it changes.
 */
package com.cyvenor.basecore.report;

import android.text.TextUtils;

import java.util.HashMap;

import lib.app.common.session.SessionManager;
import lib.app.common.user.UserDataManager;
import lib.app.common.util.DensityUtils;
import lib.app.common.util.ScreenUtils;
import lib.base.core.AppContextProvider;
import lib.base.core.util.DeviceInfo;
import lib.base.core.util.NetworkUtils;
import lib.channel.api.reader.ChannelReader;

/**
 * 打点参数
 */
public class ReportParams extends HashMap<String, String> {

    public static String from;

    public ReportParams() {
        put("mf", DeviceInfo.getManufacturer());
        // channel, uid and rch are left out entirely when empty rather than sent as empty strings.
        if (!TextUtils.isEmpty(DeviceInfo.getChannel()))
            put("channel", DeviceInfo.getChannel());
        put("did", DeviceInfo.getDeviceId());
        put("ts", String.valueOf(System.currentTimeMillis()));
        put("model", DeviceInfo.getModel());
        // Any network type other than "WIFI", including an unknown one, is reported as cellular.
        put("net", TextUtils.equals(NetworkUtils.getNetworkType(), "WIFI") ? "WIFI" : "cellular");
        put("os_ver", DeviceInfo.getOsVersion());
        put("platform", "android");
        if (!TextUtils.isEmpty(UserDataManager.getInstance().getUid()))
            put("uid", UserDataManager.getInstance().getUid());
        // A bare "1.0" version is padded to "1.0.0"; any other version string passes through
        // unchanged.
        put("app_ver", TextUtils.equals(DeviceInfo.getAppVersion(), "1.0") ? "1.0.0" : DeviceInfo.getAppVersion());
        put("lang", "zh-Hans");
        put("width", String.valueOf(ScreenUtils.getScreenWidth(AppContextProvider.getContext())));
        put("height", String.valueOf(ScreenUtils.getScreenHeight(AppContextProvider.getContext())));
        put("os", DensityUtils.isHarmonyOs() ? "harmony" : "android");
        put("sessionid", SessionManager.getSessionId());
        put("dist_ch", ChannelReader.getChannel(AppContextProvider.getContext(), "shanhai"));

        if (!TextUtils.isEmpty(from)) {
            put("rch", from);
        }
    }

    public ReportParams add(String key, String value) {
        put(key, value);
        return this;
    }
}
