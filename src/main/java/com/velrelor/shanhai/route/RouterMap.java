package com.velrelor.shanhai.route;

import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.lang.reflect.Method;

/**
 * The router map that the arouter-register build plugin writes into LogisticsCenter.loadRouterMap():
 * one LogisticsCenter.register call per route root, provider and interceptor table, so ARouter
 * knows every path without scanning the installed APK's dex files (which a JVM host such as
 * Robolectric does not have). Runs before ARouter.init, which keeps what is registered here.
 */
public final class RouterMap {

    public static final String TAG = "RouterMap";
    public static final String PACKAGE = "com.alibaba.android.arouter.routes.";
    public static final String[] TABLES = {
            "ARouter$$Root$$arouterapi",
            "ARouter$$Providers$$arouterapi",
            "ARouter$$Root$$app",
            "ARouter$$Root$$basecore",
            "ARouter$$Root$$maincollection",
            "ARouter$$Root$$mainforum",
            "ARouter$$Root$$mainme",
            "ARouter$$Providers$$basecore",
            "ARouter$$Providers$$maincollection",
            "ARouter$$Providers$$mainforum",
            "ARouter$$Providers$$mainme",
            "ARouter$$Interceptors$$app",
            "ARouter$$Interceptors$$router",
    };

    private RouterMap() {
    }

    public static void register() {
        Method register;
        try {
            register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "router map not registered", e);
            return;
        }
        for (String table : TABLES) {
            try {
                // A table that the build does not hold is skipped, as the plugin only lists the
                // tables it finds; the others still register.
                Class.forName(PACKAGE + table);
                register.invoke(null, PACKAGE + table);
            } catch (ReflectiveOperationException | LinkageError e) {
                Log.w(TAG, "route table not registered: " + table, e);
            }
        }
    }
}
