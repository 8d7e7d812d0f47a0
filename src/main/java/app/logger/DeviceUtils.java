package app.logger;

import android.os.Build;

/**
 * Device facts sent with the player config request.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /** The device's preferred ABI, e.g. "arm64-v8a". */
    public static String getCpuType() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 ? abis[0] : "";
    }

    /** The build fingerprint, which names the maker, product and system build. */
    public static String getExtraInfo() {
        return Build.FINGERPRINT;
    }
}
