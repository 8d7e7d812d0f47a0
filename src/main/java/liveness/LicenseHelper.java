package liveness;

import android.content.Context;

/**
 * The liveness detector's license. No license is granted to this build, so getLicense answers
 * none ("") and the detector refuses to start.
 */
public final class LicenseHelper {

    private LicenseHelper() {
    }

    public static String getLicense(Context context) {
        return "";
    }
}
