/*
 * Static logger that prefixes each message with the caller's file, method and line, plus an
 * optional category, and writes it to logcat. The logcat tag is built from the app tag, the
 * process id and the thread id. log filters by the static minimum level before calling write; the
 * logXxx helpers fix the level, and logThrowable turns a throwable and its causes into text. init
 * sets the tag, logs the process and version details, then raises the minimum to debug.
 */
package com.belnono.base.lib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.belnono.money.build.type.BuildTypeApi;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;

public class LogEx {

    /**
     * Declaration order matters because log compares ordinals; file skips the caller prefix in
     * write and matches no logcat branch, so nothing is printed for it.
     */
    public enum LogLvl {
        verbose,
        debug,
        info,
        warn,
        error,
        file
    }

    public static String tag = "LogEx";
    public static LogLvl level = LogLvl.verbose;
    public static Object lock = new Object();

    public static String prefix = "";

    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HHmmss");

    /**
     * After the full trace of the outer throwable, each cause in the chain is printed again as a
     * separate trace.
     */
    public static String getStackTraceString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        Throwable cause = throwable.getCause();

        while(cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();

        return writer.toString();
    }


    public static void logAppInfo(Context context) {
        String processName = ProcessUtils.getCurrentProcessName(context);
        logInfo("", "process name: " + processName);

        try {
            // The process name is used as the package name; if no package has that name, only a
            // warning is logged.
            PackageInfo pkg = context.getPackageManager().getPackageInfo(processName, 0);
            logInfo("", "version name : " + pkg.versionName + ", version code: " + pkg.versionCode);
        } catch (PackageManager.NameNotFoundException ex) {
            logWarn("", "getPackageInfo failed: " + ex.toString());
        }
    }

    public static void init(Context context, String appTag, boolean isDebugBuild) {

        setTag(appTag);
        logAppInfo(context);

        // Set after logAppInfo, so those info lines pass under whatever level held before; from
        // here on verbose messages are dropped.
        level = LogLvl.debug;
    }

    public static void write(LogLvl logLvl, String category, String desc) {

        // Rebuilt on each call so the pid and the calling thread id are current.
        String LOG_TAG = tag + "-" + android.os.Process.myPid() + "-T" + Thread.currentThread().getId();

        //调用栈第 3 层是调用 logXxx 的位置，write 只能经由 log 和 logXxx 调用才能取到正确的调用位置。
        StringBuilder line = new StringBuilder();

        if(LogLvl.file != logLvl) {
            // logThrowable also reaches write through log, so index 3 points at its caller as
            // well.
            StackTraceElement stackTrace = new Exception().getStackTrace()[3];
            String fileName = stackTrace.getFileName();
            String methodName = stackTrace.getMethodName();
            int lineNum = stackTrace.getLineNumber();
            line.append("[").append(fileName);
            line.append(":").append(methodName);
            line.append(":").append(lineNum);
            line.append("]");
        }

        if (isValidTag(category)) {
            line.append("[").append(category).append("]");
        }

        if (!TextUtils.isEmpty(desc)) {
            line.append(desc);
        }

        if (LogLvl.verbose == logLvl) {
            Log.v(LOG_TAG, line.toString());
        } else if (LogLvl.debug == logLvl) {
            // Debug lines need both the level filter and a debug build as reported by
            // BuildTypeApi.
            if (BuildTypeApi.getInstance().Debug()) {
                Log.d(LOG_TAG, line.toString());
            }
        } else if (LogLvl.info == logLvl) {
            Log.i(LOG_TAG, line.toString());
        } else if (LogLvl.warn == logLvl){
            Log.w(LOG_TAG, line.toString());
        } else if (LogLvl.error == logLvl) {
            Log.e(LOG_TAG, line.toString());
        }
    }

    public static void log(LogLvl logLvl, String category, String desc) {
        // With the minimum at debug, verbose (0) is below debug (1) and dropped, while error (4)
        // is written.
        if (logLvl.ordinal() >= LogEx.level.ordinal()) {
            write(logLvl, category, desc);
        }
    }

    public static void logError(String category, String desc) {
        log(LogLvl.error, category, desc);
    }

    public static void logInfo(String category, String desc) {
        log(LogLvl.info, category, desc);
    }

    public static void logWarn(String category, String desc) {
        log(LogLvl.warn, category, desc);
    }

    public static void logDebug(String category, String desc) {
        LogEx.log(LogLvl.debug, category, desc);
    }

    public static void logThrowable(String catalog, Throwable ex) {
        String desc = getStackTraceString(ex);
        log(LogLvl.error, catalog, desc);
    }

    public static boolean isValidTag(String tag) {
        return (null != tag) && (tag.length() > 0);
    }

    public static void setTag(String key) {
        LogEx.tag = key;
    }
}
