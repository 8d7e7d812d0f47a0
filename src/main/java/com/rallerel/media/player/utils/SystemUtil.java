package com.rallerel.media.player.utils;

import java.io.File;

public class SystemUtil {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/vendor/bin/su", "/su/bin/su"};

    /** True when an su binary is found on the usual paths. */
    public static boolean isRoot() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNotRoot() {
        return !isRoot();
    }

    /** EMUI's API level from ro.build.hw_emui_api_level, 0 when absent. */
    public static int getHwEmuiAPILevel() {
        String level = com.rallerel.media.utils.AndroidOSUtils.getRoHwProp("ro.build.hw_emui_api_level");
        try {
            return Integer.parseInt(level.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
