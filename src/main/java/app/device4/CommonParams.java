package app.device4;

import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The device facts that the player reports with its config request: platform id, CPU and
 * hardware names, and the HDR switch.
 */
public final class CommonParams {

    /** Whether HDR playback is allowed; read on every check, so turning it off takes effect at once. */
    public static volatile boolean hdrEnabled = true;

    private CommonParams() {
    }

    public static boolean isHdrEnabled() {
        return hdrEnabled;
    }

    public static String getHardwareName() {
        return Build.HARDWARE;
    }

    /** The SoC maker that the system names, else Build.MANUFACTURER. */
    public static String getPlatformCpuVendor() {
        String vendor = systemProperty("ro.soc.manufacturer");
        return TextUtils.isEmpty(vendor) ? Build.MANUFACTURER : vendor;
    }

    /** The SoC model that the system names, else the board platform, else null. */
    public static String getPlatformCpuName() {
        String name = systemProperty("ro.soc.model");
        if (TextUtils.isEmpty(name)) {
            name = systemProperty("ro.board.platform");
        }
        return TextUtils.isEmpty(name) ? null : name;
    }

    /** Used when no CPU name could be read: the board, else the hardware name. */
    public static String getFallbackCpuName() {
        return TextUtils.isEmpty(Build.BOARD) || "unknown".equalsIgnoreCase(Build.BOARD) ? Build.HARDWARE : Build.BOARD;
    }

    /** "android_" and the system release, e.g. "android_15". */
    public static String getPlatformId() {
        return "android_" + Build.VERSION.RELEASE;
    }

    public static Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("platformId", getPlatformId());
        map.put("hardware", getHardwareName());
        map.put("cpuVendor", getPlatformCpuVendor());
        String cpuName = getPlatformCpuName();
        map.put("cpuName", cpuName != null ? cpuName : getFallbackCpuName());
        map.put("hdr", isHdrEnabled() ? "1" : "0");
        return map;
    }

    private static String systemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Object value = properties.getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
