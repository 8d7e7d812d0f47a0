package util;

import app.util.DeviceInfoProvider;

/**
 * The Android id that the statistics report as a_id; empty while the privacy intercept is on.
 */
public final class AidUtil {

    private AidUtil() {
    }

    public static String getAid() {
        String aid = DeviceInfoProvider.getInstance().getAndroidId();
        return aid == null ? "" : aid;
    }
}
