/*
 * Forwards tag and message to Android's Log at info or error level.
 */
package app.report3;

import android.util.Log;

public class LocalLog {
    public static void logInfo(String tag, String logs) {
        Log.i(tag, logs);
    }

    public static void logError(String tag, String logs) {
        Log.e(tag,logs);
    }
}
