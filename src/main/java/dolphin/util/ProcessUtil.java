/*
 * Queries ActivityManager about this app's processes and services. One method reports whether a
 * process named after the app's package is at foreground importance. The other reports whether any
 * running service's class name contains a given text.
 */
package dolphin.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

public class ProcessUtil {
    public static boolean isAppInForeground (@NonNull Context context) {
        // A missing service or process list yields false rather than an exception.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (am == null) {
            return false;
        }

        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();

        if (processInfoList == null) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo == null || processInfo.processName == null ) {
                continue;
            }
            // A match needs both the exact package name and foreground importance. A visible but
            // not foreground process returns false.
            if (TextUtils.equals(processInfo.processName, context.getPackageName())
                    && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager =
                (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 30 running services are examined, so a service beyond that count is not found.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            // This is a substring match: "Sync" matches a class named com.example.SyncService.
            if (serviceList.get(i).service.getClassName().contains(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

}
