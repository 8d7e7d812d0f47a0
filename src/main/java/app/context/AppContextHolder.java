/*
 * Holds the application Context statically for code that has no Context of its own; init must run
 * before getContext, which throws otherwise.
 */
package app.context;

import android.annotation.SuppressLint;
import android.content.Context;

public final class AppContextHolder {
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static Context getContext() {
        if (appContext == null) throw new NullPointerException("You must init first");
        return appContext;
    }

    public static void init(Context context) {
        // Keeps the application context rather than the one passed in, so an Activity passed here
        // is not held.
        AppContextHolder.appContext = context.getApplicationContext();
    }
}
