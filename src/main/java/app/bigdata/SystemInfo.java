package app.bigdata;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Process;

import app.common.crypto.AppContextHolder;

/**
 * Device and SDK values that statistics events carry.
 */
public final class SystemInfo {
    /** Version of the statistics SDK. */
    public static final String SDK_VERSION = "1.0.0";

    private SystemInfo() {
    }

    public static String getOs() {
        return "android";
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBdsv() {
        return SDK_VERSION;
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    /** "1" when the app is debuggable, else "0". */
    public static String getIsDebug() {
        Context context = AppContextHolder.getApplicationContext();
        if (context == null) {
            return "0";
        }
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? "1" : "0";
    }

    /** The client type. */
    public static String getCtype() {
        return "aphone";
    }

    /** The ABI this process runs with. */
    public static String getRunCpu(Context context) {
        String[] abis = Process.is64Bit() ? Build.SUPPORTED_64_BIT_ABIS : Build.SUPPORTED_32_BIT_ABIS;
        return abis != null && abis.length > 0 ? abis[0] : "";
    }
}
