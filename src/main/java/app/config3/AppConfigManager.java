package app.config3;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.belnono.base.lib.utils.AppUtils;
import com.belnono.money.config.api.bean.ConfigBean;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cache2.TextCache;
import app.core2.AppContextHolder;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Holds the wallet's remote config (ConfigBean, fetched by ConfigGate) and the values derived from
 * it and from the device for the wallet's requests.
 */
public final class AppConfigManager {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final AppConfigManager INSTANCE = new AppConfigManager();

    private volatile ConfigBean configBean;

    private AppConfigManager() {
    }

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    /** The config that ConfigGate fetched, or null before one arrived. */
    public ConfigBean getConfigBean() {
        return configBean;
    }

    public void setConfigBean(ConfigBean configBean) {
        this.configBean = configBean;
    }

    /** The security level of the config ("0", "1" or "2"), or null without one. */
    public String getSecurityLevel() {
        ConfigBean bean = configBean;
        return bean == null || bean.getSecurity() == null ? null : bean.getSecurity().getLevel();
    }

    /** The config's expected values for this build: the aphone entry whose version name is ours. */
    public ConfigBean.SecurityBean.AphoneBean getMatchedAphone() {
        ConfigBean bean = configBean;
        if (bean == null || bean.getSecurity() == null) {
            return null;
        }
        List<ConfigBean.SecurityBean.AphoneBean> entries = bean.getSecurity().getAphone();
        Context context = AppContextHolder.getContext();
        if (entries == null || context == null) {
            return null;
        }
        String versionName = AppUtils.getVersionName(context);
        for (ConfigBean.SecurityBean.AphoneBean entry : entries) {
            if (entry != null && !TextUtils.isEmpty(versionName) && versionName.equals(entry.getVersionName())) {
                return entry;
            }
        }
        return null;
    }

    /** The wallet's app id for this app. */
    public String getAppChannel() {
        return AppUtils.getAppId();
    }

    /** "longitude,latitude" of the last known place, "0,0" when none is known. */
    public String getGpsLocation() {
        String lon = TextCache.getInstance().get("Longitude");
        String lat = TextCache.getInstance().get("Latitude");
        return (TextUtils.isEmpty(lon) ? "0" : lon) + "," + (TextUtils.isEmpty(lat) ? "0" : lat);
    }

    /** The device facts that a loan application sends. */
    public Map<String, String> buildDeviceInfo() {
        Map<String, String> info = new HashMap<>();
        info.put("brand", Build.BRAND);
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("model", Build.MODEL);
        info.put("board", Build.BOARD);
        info.put("osType", "android");
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("sdkInt", String.valueOf(Build.VERSION.SDK_INT));
        Context context = AppContextHolder.getContext();
        info.put("appVersion", context == null ? "" : AppUtils.getVersionName(context));
        info.put("gps", getGpsLocation());
        return info;
    }

    /** The parameters as a JSON object body. */
    public RequestBody buildRequestBody(Map<String, String> params) {
        JSONObject json = new JSONObject(params == null ? new HashMap<String, String>() : params);
        return RequestBody.create(JSON, json.toString());
    }
}
