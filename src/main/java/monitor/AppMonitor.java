package monitor;

import android.app.Application;

import app.http.LifecycleDispatcher;

/**
 * Watches the app's activities: init registers the lifecycle dispatcher, which hands every
 * activity callback to ActivityLifecycleDispatcher and so to its listeners. Init runs once.
 */
public final class AppMonitor {
    private static final AppMonitor INSTANCE = new AppMonitor();

    private boolean initialized;

    private AppMonitor() {
    }

    public static AppMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        application.registerActivityLifecycleCallbacks(new LifecycleDispatcher());
    }
}
