/*
 * Holds the process-wide Application and its application Context in static fields, so code without
 * a Context can reach them. Either init overload or setContext must run first. Until then,
 * getAppContext throws, while getContext and getApplication return null. setContext fills
 * application only when the resolved context is an Application, so the two fields can end up set
 * independently.
 */
package app.core2;

import android.app.Application;
import android.content.Context;

public final class AppContextHolder {
    public static Application application;
    public static Context appContext;

    public static Context getAppContext() {
        // Throws here rather than returning null, so a caller fails at the read instead of later.
        if (appContext == null) {
            throw new NullPointerException("Global application uninitialized");
        }
        return appContext;
    }

    /**
     * Like getApplication, this returns null before init.
     */
    public static Context getContext() {
        return appContext;
    }

    /**
     * Keeps the application context of the one passed in.
     */
    public static void setContext(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Falls back to the given context when it reports no application context.
        appContext = applicationContext != null ? applicationContext : context;
        if (appContext instanceof Application) {
            application = (Application) appContext;
        }
    }

    public static Application getApplication() {
        return application;
    }

    public static void init(Application application) {
        if (application == null) {
            throw new NullPointerException("Can not use null initialized application context");
        }
        appContext = application.getApplicationContext();
        AppContextHolder.application = application;
    }

    public static void init(Application application, Context appContext) {
        if (application == null) {
            throw new NullPointerException("Can not use null initialized application context");
        }
        AppContextHolder.appContext = application.getApplicationContext();
        AppContextHolder.application = application;
    }
}
