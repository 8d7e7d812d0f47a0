package app.update.logs;

import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateError;

/**
 * Log of the update flow, under the tag "UpdateLog". Debug lines are written only while debug is
 * on (see {@code UpdateBuilder.debug}).
 */
public final class UpdateLog {
    public static final String TAG = "UpdateLog";
    public static boolean debugEnabled = false;

    private UpdateLog() {
    }

    public static void debug(String msg) {
        if (debugEnabled) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void log(UpdateError error) {
        Log.e(TAG, "update error: " + error);
    }
}
