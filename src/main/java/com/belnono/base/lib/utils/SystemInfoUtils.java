package com.belnono.base.lib.utils;

import android.content.Context;
import android.os.Build;

/**
 * Device facts for the wallet's reports. Since Android 10 apps may not read the IMEI, the SIM
 * serial or the real MAC address; those answer "" as the system does for apps.
 */
public class SystemInfoUtils {
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getImei(Context context) {
        return "";
    }

    public static String getSimSerialNumber(Context context) {
        return "";
    }

    public static String getMacAddress(Context context) {
        return "02:00:00:00:00:00";
    }

    /** True on the usual emulator builds (generic fingerprints, goldfish or ranchu hardware). */
    public static boolean isEmulator(Context context) {
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        String hardware = Build.HARDWARE == null ? "" : Build.HARDWARE;
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || hardware.contains("goldfish") || hardware.contains("ranchu")
                || (Build.MODEL != null && Build.MODEL.contains("Emulator"));
    }
}
