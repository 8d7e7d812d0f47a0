/*
 * Identifies the device vendor from Build fields. MANUFACTURER is compared case-insensitively,
 * while BRAND checks use case-sensitive substring matching.
 */
package app.device5;

import android.os.Build;

public class DeviceVendor {

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isHuawei() {
        // True when the manufacturer is huawei or the brand contains "huawei" or "honor".
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || Build.BRAND.contains("huawei") || Build.BRAND.contains("honor");
    }

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER) || Build.BRAND.contains("oppo");
    }

    public static boolean isSamsung() {
        return Build.BRAND.contains("samsung");
    }

    public static boolean isVivo() {
        // True when the manufacturer is vivo or the brand contains "vivo" or "bbk".
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER) || Build.BRAND.contains("vivo") || Build.BRAND.contains("bbk");
    }
}
