/*
 * Builds monitoring request parameters that are filled in the constructor with brand, channel,
 * device id, model, network, OS, platform, optional uid, version and language. Every put overload
 * ends in the three-argument put with a null type, which stores string values in the map that
 * getParams returns.
 */
package com.elvitia.basecore.report;

import android.text.TextUtils;

import com.velrelor.task.http.HttpParams;

import app.account.UserSession;

import app.util.DeviceInfo2;
import app.util.NetworkUtils2;

public class CommonMonitorParams extends HttpParams {
    private static final long serialVersionUID = -1810049085947010904L;

    /**
     * 端调用（apk invoker） - 测试环境
     */
    public static final String VALUE_INVOKER_TEST = "phone_test";

    /**
     * 端调用（apk invoker） - 线上环境
     */
    public static final String VALUE_INVOKER = "hunantvphone";

    public static int VALUE_PRE;

    public CommonMonitorParams() {
        /* app信息 */
        put("brand", DeviceInfo2.getBrand()); // 品牌
        // An empty or null channel is sent as "Development" instead of being left out.
        if (!TextUtils.isEmpty(DeviceInfo2.getChannel())) {
            put("channel", DeviceInfo2.getChannel()); // 渠道
        } else {
            put("channel", "Development");
        }
        put("did", DeviceInfo2.getDeviceId()); // device identifier
        put("model", DeviceInfo2.getModel()); // 机型

        // Network names fall into three buckets: "WIFI" stays "WIFI", "None" becomes "NoNetwork",
        // and any other name, including unknown ones, becomes "Traffic".
        if (TextUtils.equals(NetworkUtils2.getNetworkName(), "WIFI")) {
            put("network", "WIFI"); // 网络类型
        } else if (TextUtils.equals(NetworkUtils2.getNetworkName(), "None")) {
            put("network", "NoNetwork"); // 无网络
        } else {
            put("network", "Traffic");
        }

        /* 手机信息 */
        put("os", DeviceInfo2.getOsVersion()); // 系统版本
        put("platform", "android"); // 平台
        /* 用户信息 */
        if (!TextUtils.isEmpty(UserSession.getInstance().getUserId())) {
            put("uid", UserSession.getInstance().getUserId()); // 用户标识
        }
        /* 内容标识 */
        put("version", TextUtils.equals(DeviceInfo2.getAppVersion(), "1.0") ? "1.0.0" : DeviceInfo2.getAppVersion());
        put("lang", "zh-Hans"); // language
    }

    @Override
    public HttpParams put(String key, String value) {
        // TextUtils.isEmpty is true for both null and "", so a null value is stored as "" and
        // never as null.
        return put(key, TextUtils.isEmpty(value) ? "" : value, null);
    }

    @Override
    public HttpParams put(String key, Number value) {
        // Routes through String.valueOf(Object), so a null Number is stored as the text "null".
        return put(key, String.valueOf(value), null);
    }

    @Override
    public HttpParams put(String key, String value, Type type) {
        getParams(type).put(key, value);
        return this;
    }
}
