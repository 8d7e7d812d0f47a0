package com.rallerel.media.player.pragma;

import android.content.Context;
import android.os.Build;

/** Fixed settings of the player and the User-Agent that it sends. */
public class PlayerConfig {
    public static final String LIB_VERSION = "5.11.2";
    /** On old MediaTek chips the MediaCodec player falls back to the system player. */
    public static boolean mMTK_Chip_use_systemplayer = true;
    public static int use_report_level = 1;
    public static int use_log_level = 1;
    /** Where the native player writes crash records; empty keeps them off. */
    public static String Crash_Path = "";

    public String proxyType = "";

    public static String getLibFullVersion() {
        return "ImgoMediaPlayer-" + LIB_VERSION;
    }

    public void setProxyType(String proxyType) {
        this.proxyType = proxyType == null ? "" : proxyType;
    }

    /**
     * "ImgoMediaPlayer/<version> (<type>; Android <release>; <model>) <package>", type 0 for the
     * system player, 1 for the software and 2 for the MediaCodec player.
     */
    public String getUserAgent(Context context, int type) {
        String pkg = context != null ? context.getPackageName() : "";
        String ua = "ImgoMediaPlayer/" + LIB_VERSION + " (" + type + "; Android " + Build.VERSION.RELEASE + "; "
                + Build.MODEL + ") " + pkg;
        return proxyType.isEmpty() ? ua : ua + " proxy/" + proxyType;
    }
}
