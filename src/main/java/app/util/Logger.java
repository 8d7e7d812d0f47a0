package app.util;

import android.util.Log;

/**
 * 日志工具类。
 * A tag may be a String, a Class (its simple name) or any object (its class's simple name).
 * Every call is dropped while logging is disabled.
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
            Log.v(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void debug(Object tag, String msg) {
        if (enabled) {
            Log.d(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void info(Object tag, String msg) {
        if (enabled) {
            Log.i(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void warn(Object tag, String msg) {
        if (enabled) {
            Log.w(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void error(Object tag, String msg) {
        if (enabled) {
            Log.e(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void error(Object tag, String msg, Throwable tr) {
        if (enabled) {
            Log.e(tagOf(tag), String.valueOf(msg), tr);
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
            Log.d("Lifecycle", name + " " + step);
        }
    }
}
