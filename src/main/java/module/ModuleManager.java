package module;

import android.content.Context;

/**
 * Holds the application context for the wallet SDK's modules; MLAPIFactory initialises it once
 * when the SDK is set up.
 */
public final class ModuleManager {

    private static volatile Context appContext;

    private ModuleManager() {
    }

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getContext() {
        return appContext;
    }
}
