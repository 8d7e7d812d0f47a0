package bk;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * The wallet views' app state: the application context, once the wallet or the screen scaler was
 * set up; null before.
 */
public final class AppStateHolder {
    @SuppressLint("StaticFieldLeak")
    private static volatile Context context;

    private AppStateHolder() {
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        AppStateHolder.context = app != null ? app : context;
    }

    public static Context current() {
        return context;
    }

    public static Context getState() {
        return context;
    }
}
