/*
 * Wraps android.util.Log so that each call is dropped while the static enabled flag is false. Each
 * method fixes a level (info, warn, verbose, error or debug) and takes its tag as given, from a
 * Class's simple name, or from an object's runtime class simple name.
 */
package download;

import android.util.Log;

import java.util.Locale;

/**
 * 日志工具类。
 */
public class Logger {

    public final static String TAG_DOWNLOAD = "download";
    public final static String TAG_PLAY = "play";
    /**
     * This static flag is shared by every caller in the process, and setEnabled switches all
     * logging on or off at once.
     */
    public static boolean enabled = true;

    //基类与tag方式的log接口


    public static void infoTag(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    /**
     * Formatting uses Locale.US, so numbers keep ASCII digits and a dot decimal whatever the
     * device locale is; for example, "%.1f" with 2.5 gives "2.5".
     */
    public static void infoFormat(String tag, String formatStr, Object... args) {
        if (enabled) {
            Log.i(tag, String.format(Locale.US ,formatStr, args));
        }
    }

    public static void infoClass(Class cls, String msg) {
        if (enabled) {
            Log.i(cls.getSimpleName(), msg);
        }
    }

    /**
     * The tag comes from the runtime class, so a subclass logs under its own name. The object must
     * be non-null, or getClass throws.
     */
    public static void infoObject(Object object, String msg) {
        if (enabled) {
            Log.i(object.getClass().getSimpleName(), msg);
        }
    }

    public static void warnTag(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    public static void warnObject(Object object, String msg) {
        if (enabled) {
            Log.w(object.getClass().getSimpleName(), msg);
        }
    }

    public static void verboseTag(String tag, String msg) {
        if (enabled) {
            Log.v(tag, msg);
        }
    }

    /**
     * Passing the exception lets Log append its stack trace after the message.
     */
    public static void verboseTagWithException(String tag, String msg, Exception e) {
        if (enabled) {
            Log.v(tag, msg, e);
        }
    }

    public static void verboseTagWithThrowable(String tag, String msg, Throwable tr) {
        if (enabled) {
            Log.v(tag, msg, tr);
        }
    }

    public static void verboseObject(Object object, String msg) {
        if (enabled) {
            Log.v(object.getClass().getSimpleName(), msg);
        }
    }

    /**
     * This works like verboseTagWithException, with the tag taken from the object's runtime class.
     */
    public static void verboseObjectWithException(Object object, String msg, Exception e) {
        if (enabled) {
            Log.v(object.getClass().getSimpleName(), msg, e);
        }
    }

    public static void verboseObjectWithThrowable(Object object, String msg, Throwable tr) {
        if (enabled) {
            Log.v(object.getClass().getSimpleName(), msg, tr);
        }
    }

    public static void errorTag(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    public static void errorObject(Object object, String msg) {
        if (enabled) {
            Log.e(object.getClass().getSimpleName(), msg);
        }
    }

    public static void debugTag(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void debugClass(Class cls, String msg) {
        if (enabled) {
            Log.d(cls.getSimpleName(), msg);
        }
    }

    public static void debugObject(Object object, String msg) {
        if (enabled) {
            Log.d(object.getClass().getSimpleName(), msg);
        }
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }
}
