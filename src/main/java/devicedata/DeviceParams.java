/*
 * Collects device, app and network identifiers into a fresh string map on each call to toMap. Most
 * values come from the static getters of DeviceInfo2, plus the cached network type, the region
 * flag and the beta preference.
 */
package devicedata;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.core2.PrefKeys;

import java.util.HashMap;
import java.util.Map;

public final class DeviceParams {

    /**
     * 构建设备信息
     *
     * @return 设备信息
     */
    @NonNull
    public static Map<String, String> toMap() {
        // A new HashMap is built per call, so callers may add or change entries without affecting
        // later calls.
        Map<String, String> map = new HashMap<>();
        map.put("model", app.util.DeviceInfo2.getModel());
        map.put("os", app.util.DeviceInfo2.getOs());
        // The version name gets a dash and the suffix appended only when the suffix is non-empty:
        // name 2.1.0 with suffix rc1 gives 2.1.0-rc1, while a null or empty suffix gives 2.1.0.
        map.put("version",
               !TextUtils.isEmpty(app.util.DeviceInfo2.getVersionSuffix()) ? app.util.DeviceInfo2.getVersionName() +
                "-" +
                app.util.DeviceInfo2.getVersionSuffix() :
                app.util.DeviceInfo2.getVersionName());

        map.put("platform", "android");
        map.put("androidPatch", app.util.DeviceInfo2.getAndroidPatch());
        map.put("ticket", app.util.DeviceInfo2.getTicket());
        map.put("osType", "android");
        map.put("channel", app.util.DeviceInfo2.getChannel());
        map.put("oaid", app.util.DeviceInfo2.getOaid());
        map.put("imei", app.util.DeviceInfo2.getDeviceId());
        map.put("mac", app.util.DeviceInfo2.getDeviceId());
        map.put("cid", app.util.DeviceInfo2.getCid());
        map.put("idfa", "");
        map.put("guid", app.util.DeviceInfo2.getGuid());
        map.put("did", app.util.DeviceInfo2.getDeviceId());
        map.put("uuid", app.util.DeviceInfo2.getUuid());
        // The cached network type is stored in its String.valueOf form.
        map.put("net", String.valueOf(app.util.NetworkUtils2.getCachedNetworkType()));
        map.put("mf", app.util.DeviceInfo2.getManufacturer());
        map.put("brand", app.util.DeviceInfo2.getBrand());
        map.put("sver", app.util.DeviceInfo2.getSystemVersion());
        map.put("aver", app.util.DeviceInfo2.getAppVersion());
        map.put("gps", "");
        map.put("ch", app.util.DeviceInfo2.getChannel());
        map.put("src", app.util.DeviceInfo2.getSource());
        // The abroad flag is written as the text true or false, while beta below uses 1 or 0.
        map.put("abroad", String.valueOf(region.RegionConfig.isAbroad()));
        map.put("beta", PrefKeys.enabled ? "1" : "0");

        return map;
    }
}
