package app.util;

import android.util.Log;

import app.clicks.FileLogger;

/**
 * 日志工具类。
 * A tag may be a String, a Class (its simple name) or any object (its class's simple name).
 * Every call is dropped while logging is disabled; the others go through FileLogger, to the log
 * files that feedback sends (and to logcat as FileLogger.init sets it).
 */
public final class Logger {

    public static volatile boolean enabled = true;

    private Logger() {
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    /**
     * Switched from the develop tools page; same flag as setEnabled.
     */
    public static void setLogEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static String tagOf(Object tag) {
        if (tag == null) {
            return "null";
        }
        if (tag instanceof String) {
            return (String) tag;
        }
        if (tag instanceof Class) {
            return ((Class<?>) tag).getSimpleName();
        }
        return tag.getClass().getSimpleName();
    }

    public static void verbose(Object tag, String msg) {
        if (enabled) {
            FileLogger.verbose(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void debug(Object tag, String msg) {
        if (enabled) {
            FileLogger.debug(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void info(Object tag, String msg) {
        if (enabled) {
            FileLogger.info(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void warn(Object tag, String msg) {
        if (enabled) {
            FileLogger.warn(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void error(Object tag, String msg) {
        if (enabled) {
            FileLogger.error(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void error(Object tag, String msg, Throwable tr) {
        if (enabled) {
            FileLogger.error(tagOf(tag), msg + "\n" + Log.getStackTraceString(tr));
        }
    }

    public static void exception(Object tag, String msg, Throwable tr) {
        error(tag, msg, tr);
    }

    public static void exception(Object tag, String msg) {
        error(tag, msg);
    }

    public static void d(Object tag, String msg) {
        debug(tag, msg);
    }

    public static void i(Object tag, String msg) {
        info(tag, msg);
    }

    public static void w(Object tag, String msg) {
        warn(tag, msg);
    }

    public static void e(Object tag, String msg) {
        error(tag, msg);
    }

    /**
     * Plain debug-level trace.
     */
    public static void log(Object tag, String msg) {
        debug(tag, msg);
    }

    public static void logInfo(Object tag, String msg) {
        info(tag, msg);
    }

    /**
     * Tags the message with the caller's class name.
     */
    public static void logFrom(Object source, String msg) {
        debug(source, msg);
    }

    /**
     * Lifecycle trace of an activity or fragment: "Name@hash step".
     */
    public static void logLifecycle(Object owner, String step) {
        if (enabled) {
            String name = owner == null ? "null" : owner.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(owner));
            FileLogger.debug("Lifecycle", name + " " + step);
        }
    }
}
