/*
 * Android logging under one fixed tag, switched by a static flag.
 */
package sdkutil;

import android.util.Log;

public class SdkLog {
    public static final String TAG = "MgtvOpenSdk";
    /**
     * Starts false, so error and debug log nothing until setEnabled(true) is called.
     */
    public static boolean enabled;

    public static void setEnabled(boolean shouldEnabled) {
        SdkLog.enabled = shouldEnabled;
    }

    public static void error(String msg) {
        if (enabled) {
            Log.e(TAG, msg);
        }
    }

    public static void debug(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }
}
