package com.rallerel.media.utils;

import java.lang.reflect.Method;

/** HarmonyOS facts, read through Huawei's BuildEx when it exists; false and "" elsewhere. */
public class HarmonyUtils {
    public static boolean isHarmonyOs() {
        try {
            Class<?> c = Class.forName("com.huawei.system.BuildEx");
            Method m = c.getMethod("getOsBrand");
            return "harmony".equalsIgnoreCase(String.valueOf(m.invoke(c)));
        } catch (Throwable e) {
            return false;
        }
    }

    public static String getHarmonyVersion() {
        return isHarmonyOs() ? AndroidOSUtils.getRoHwProp("hw_sc.build.platform.version") : "";
    }

    /** HarmonyOS 4.3 or later. */
    public static boolean isOhosVer4dot3OrLater() {
        return isHarmonyOs() && com.rallerel.media.player.utils.StringUtil.isBigVer4SysVer(getHarmonyVersion(), "4.3");
    }

    /** True when the vendor HDR10 property is set on HarmonyOS. */
    public static boolean isHDR10Support() {
        return isHarmonyOs() && "true".equalsIgnoreCase(AndroidOSUtils.getRoHwProp("ro.config.hw_hdr10_support"));
    }

    /** Four flags, one a private HDR kind, as "0"/"1" digits; "0000" off HarmonyOS. */
    public static String getPrivateSupportHDR() {
        if (!isHarmonyOs()) {
            return "0000";
        }
        String value = AndroidOSUtils.getRoHwProp("ro.config.hw_private_hdr");
        return value.matches("[01]{4}") ? value : "0000";
    }
}
