package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import java.util.UUID;

/**
 * Stand-in for the push SDK's entry point. No push server can be reached: initialize gives this
 * install a client id of its own (kept in shared preferences), which getClientid returns; before
 * that getClientid returns null. As the SDK does, initialize starts the push service that the app
 * declares in its manifest (a subclass of PushService). Debug messages go to the logger that was set.
 */
public class PushManager {

    public static final String PREFS = "push_stand_in";
    public static final String KEY_CLIENT_ID = "client_id";

    public static PushManager instance;

    public IUserLoggerInterface logger;
    public boolean preInitialized;
    public boolean initialized;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void preInit(Context context) {
        preInitialized = true;
        log("preInit");
    }

    public void initialize(Context context) {
        initialized = true;
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getString(KEY_CLIENT_ID, null) == null) {
            prefs.edit().putString(KEY_CLIENT_ID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
        Intent service = new Intent("com.igexin.sdk.action.service.message").setPackage(context.getPackageName());
        ResolveInfo declared = context.getPackageManager().resolveService(service, 0);
        if (declared != null) {
            context.startService(service.setClassName(context, declared.serviceInfo.name));
        }
        log("initialize");
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    public String getClientid(Context context) {
        if (!initialized || context == null) {
            return null;
        }
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CLIENT_ID, null);
    }

    public final void log(String message) {
        if (logger != null) {
            logger.log(message);
        }
    }
}
