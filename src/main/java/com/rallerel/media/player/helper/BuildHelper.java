/*
 * Answers checks on the running Android version and the device's primary ABI, each read from
 * android.os.Build on every call.
 */
package com.rallerel.media.player.helper;

import android.os.Build;

public class BuildHelper {
    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isApi14_IceCreamSandwichOrLater() {
        return Build.VERSION.SDK_INT >= 14;
    }

    public static boolean isApi16_JellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= 16;
    }

    /**
     * The only check that is true below a level: true on 17, false on 18 and later.
     */
    public static boolean isApiLess18_JellyBeanMR2() {
        return Build.VERSION.SDK_INT < 18;
    }

    public static boolean isApi24_AndroidNOrLater() {
        return Build.VERSION.SDK_INT >= 24;
    }

    public static boolean isApi26_AndroidOOrLater() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean isApi28_PieOrLater() {
        return Build.VERSION.SDK_INT >= 28;
    }

    public static boolean isApi30_AndroidROrLater() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public static boolean isApi31_AndroidSOrLater() {
        return Build.VERSION.SDK_INT >= 31;
    }

    /** True when the device's first ABI is x86 or x86_64. */
    public static boolean supportX86() {
        String[] abis = Build.SUPPORTED_ABIS;
        // Only the first, preferred ABI counts: a device listing ["arm64-v8a", "x86_64"] gives
        // false, and a null or empty array gives false too.
        return abis != null && abis.length > 0 && abis[0] != null && abis[0].startsWith("x86");
    }
}
