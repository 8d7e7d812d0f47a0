package com.belnono;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.test.core.app.ApplicationProvider;

import com.belnono.base.lib.utils.ProcessUtils;
import com.belnono.common.config.SchemeManager;
import com.elvitia.search.AppScreens;

import org.robolectric.Robolectric;

import app.core2.AppContextHolder;

import java.util.Map;

/**
 * Test support for the wallet's screens: the wallet started as its SDK starts (MangLiManager), a
 * screen opened from its scheme URL as the wallet opens it, and what the backend stand-in holds.
 */
public final class WalletScreens {

    private WalletScreens() {
    }

    /**
     * Starts the wallet on this test's application. The wallet starts once per class loader
     * (MLAPIFactory), and each test has an application of its own: the wallet's context is pointed
     * at this one, as in a process of its own.
     */
    public static Application start() {
        Application app = ApplicationProvider.getApplicationContext();
        AppContextHolder.setContext(app);
        MangLiManager.getInstance().init(app, ProcessUtils.getCurrentProcessName(app));
        return app;
    }

    /** Opens the wallet screen of a scheme host, from the application. */
    public static Activity open(String host, Map<String, String> params) throws Exception {
        Application app = start();
        if (!SchemeManager.getInstance().jumpToActivity(app, SchemeManager.getInstance().generatingSchemeUrl(host, "", params))) {
            return null;
        }
        return next();
    }

    /** Starts the screen that the app asked for last (an explicit or a scheme intent), or null. */
    @SuppressWarnings("unchecked")
    public static Activity next() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        if (target == null) {
            return null;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(target.activityInfo.name);
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        AppScreens.settle(1500);
        return screen;
    }

    /** The rows of a table of the backend stand-in's store, as text. */
    public static String backendRows(String table) throws Exception {
        Object store = AppScreens.backendStore();
        return String.valueOf(store.getClass().getMethod("rows", String.class).invoke(store, table));
    }
}
