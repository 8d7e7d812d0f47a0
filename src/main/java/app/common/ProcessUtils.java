/*
 * Looks up process names through ActivityManager and logs the current process's pid, thread id and
 * name.
 */
package app.common;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.util.Log;

import java.util.List;

public class ProcessUtils {
    public static final String TAG = "ProcessUtils";

    // 获取指定进程的名称
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return null;

        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // Scans the running processes in order for the matching pid; the result is null when none
        // matches or the service is unavailable.
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return null;
    }

    // 记录当前进程信息
    public static void logProcessInfo(Context context) {
        int pid = Process.myPid();
        String processName = getProcessName(context, pid);
        // processName may be null, and it is then printed as "null".
        Log.i(TAG, "PID=" + pid +
                "  TID=" + Process.myTid() +
                "  ProcessName=" + processName);
    }
}
