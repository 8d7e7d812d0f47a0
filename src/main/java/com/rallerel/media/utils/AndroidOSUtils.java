package com.rallerel.media.utils;

import android.os.Build;

import java.lang.reflect.Method;

/** Vendor and OS facts read from Build and the system properties. */
public class AndroidOSUtils {
    /** A system property, "" when it is absent or cannot be read. */
    public static String getRoHwProp(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    private static boolean brandIs(String name) {
        return name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isHuawei() {
        return brandIs("HUAWEI");
    }

    public static boolean isHONOR() {
        return brandIs("HONOR");
    }

    public static boolean isOppo() {
        return brandIs("OPPO") || brandIs("realme") || brandIs("OnePlus");
    }

    public static boolean isvivo() {
        return brandIs("vivo");
    }

    public static boolean ismeizu() {
        return brandIs("Meizu");
    }

    public static boolean issamsung() {
        return brandIs("samsung");
    }

    /** Funtouch OS build string, such as "PD2020_A_13.1.5.2"; "unknown" off vivo devices. */
    public static String getFuntouchOSVersion() {
        String ver = getRoHwProp("ro.vivo.product.version");
        return ver.isEmpty() ? "unknown" : ver;
    }

    /** The vendor's OS name: EMUI, MagicOS, ColorOS, OriginOS, OneUI, Flyme, or "android". */
    public static String getAndroidMfOS() {
        if (!getRoHwProp("ro.build.version.emui").isEmpty()) {
            return "emui";
        }
        if (!getRoHwProp("ro.build.version.magic").isEmpty()) {
            return "magicos";
        }
        if (!getRoHwProp("ro.build.version.opporom").isEmpty()) {
            return "coloros";
        }
        if (!getRoHwProp("ro.vivo.os.version").isEmpty()) {
            return "originos";
        }
        if (ismeizu()) {
            return "flyme";
        }
        if (issamsung()) {
            return "oneui";
        }
        return "android";
    }

    public static String getMfosVersion() {
        for (String key : new String[]{"ro.build.version.emui", "ro.build.version.magic",
                "ro.build.version.opporom", "ro.vivo.os.version", "ro.build.display.id"}) {
            String value = getRoHwProp(key);
            if (!value.isEmpty()) {
                return value;
            }
        }
        return Build.VERSION.RELEASE;
    }

    /** True when HWUI renders with Vulkan (debug.hwui.renderer is "skiavk"). */
    public static boolean getHwuiVulkan() {
        return "skiavk".equalsIgnoreCase(getRoHwProp("debug.hwui.renderer"));
    }
}
