/*
 * Every public method funnels into doShow, either with a string or with a resource id first
 * resolved by text. The resource forms without a context resolve against the application context
 * from AppContextHolder. doShow picks the context, builds the toast and shows it, so the variants
 * differ only in context, text source and duration. The static MAIN handler is the one piece of
 * shared state.
 */
package app.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import app.common.crypto.AppContextHolder;

/**
 * Toast helper shared by the whole app. Calls without a context use the application context;
 * calls from a background thread are posted to the main thread. Empty texts show nothing.
 */
public class ToastUtils {

    /**
     * Bound to the main looper when the class loads, so posts from any thread run on the main
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    private static Context appContext() {
        return AppContextHolder.getApplicationContext();
    }

    /**
     * Gives null for a null context or for an id that getString cannot resolve, since it throws
     * Resources.NotFoundException. doShow then treats that null as empty text.
     */
    private static String text(Context context, int resId) {
        if (context == null) {
            return null;
        }
        try {
            return context.getString(resId);
        } catch (Exception e) {
            return null;
        }
    }

    private static void doShow(Context context, final CharSequence msg, final int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // A given context is swapped for its application context, so a queued toast keeps no
        // reference to an activity or view context.
        final Context ctx = context != null ? context.getApplicationContext() : appContext();
        if (ctx == null) {
            return;
        }
        Runnable r = () -> Toast.makeText(ctx, msg, duration).show();
        // Toast.makeText needs a thread with a looper. On the main thread the toast is shown at
        // once; any other thread posts it to MAIN.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    // ---- short toasts on the application context

    public static void show(String msg) {
        doShow(null, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Resolved against the application context; if AppContextHolder has none yet, text gives null
     * and nothing shows.
     */
    public static void show(int resId) {
        doShow(null, text(appContext(), resId), Toast.LENGTH_SHORT);
    }

    /**
     * The short-toast aliases below each delegate to show(msg) or show(resId), with no difference
     * in behaviour.
     */
    public static void showToast(String msg) {
        show(msg);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showText(String msg) {
        show(msg);
    }

    public static void showTextToast(String msg) {
        show(msg);
    }

    public static void showToastText(String msg) {
        show(msg);
    }

    public static void showMessage(String msg) {
        show(msg);
    }

    public static void showMessage(int resId) {
        show(resId);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showResToast(int resId) {
        show(resId);
    }

    public static void showToastRes(int resId) {
        show(resId);
    }

    public static void showMessageRes(int resId) {
        show(resId);
    }

    public static void showShort(int resId) {
        show(resId);
    }

    public static void showErrorToast(int resId) {
        show(resId);
    }

    /**
     * Same as show(resId), but with Toast.LENGTH_LONG.
     */
    public static void showLongToast(int resId) {
        doShow(null, text(appContext(), resId), Toast.LENGTH_LONG);
    }

    // ---- with a context (and optionally a duration)

    public static void show(Context context, String msg) {
        doShow(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        doShow(context, text(context, resId), Toast.LENGTH_SHORT);
    }

    /**
     * duration goes unchanged to Toast.makeText, which takes Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static void show(Context context, String msg, int duration) {
        doShow(context, msg, duration);
    }

    public static void show(Context context, int resId, int duration) {
        doShow(context, text(context, resId), duration);
    }

    /**
     * The context aliases below delegate to the show(context, ...) forms with the same arguments.
     */
    public static void showMessage(Context context, String msg) {
        show(context, msg);
    }

    public static void showText(Context context, String msg, int duration) {
        show(context, msg, duration);
    }

    public static void showRes(Context context, int resId, int duration) {
        show(context, resId, duration);
    }

    public static void showResource(Context context, int resId, int duration) {
        show(context, resId, duration);
    }
}
