package com.velrelor.shanhai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.elvitia.search.AppScreens;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.util.PrefsStore;

/**
 * The start: the launcher screen shows the privacy tips; disagreeing asks again in a second dialog,
 * and agreeing opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchToMainTest {

    @ClassRule
    public static final ExternalResource BACKEND = AppScreens.backend();

    @Test
    public void agreeingToThePrivacyTipsOpensTheMainScreen() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        View agree = AppScreens.find(splash.getWindow().getDecorView(), app.getString(R.string.user_privacy_agree));
        assertNotNull("privacy tips with an agree button", agree);
        View disagree = AppScreens.find(splash.getWindow().getDecorView(), app.getString(R.string.user_privacy_dont_agree));
        // Disagreeing first opens a second dialog that names what it asks and its two answers; its
        // right answer closes it and leaves the tips. Taps are spaced past the app's double-tap guard.
        disagree.performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        for (int text : new int[] {R.string.user_privacy_agreement_title, R.string.user_privacy_dont_agree}) {
            assertNotNull(AppScreens.find(second.getWindow().getDecorView(), app.getString(text)));
        }
        AppScreens.settle(600);
        AppScreens.find(second.getWindow().getDecorView(), app.getString(R.string.user_privacy_agree)).performClick();
        assertFalse(second.isShowing());
        AppScreens.settle(600);
        agree.performClick();

        // The main screen opens once the backend has answered the config request.
        Intent next = null;
        for (int i = 0; i < 20 && next == null; i++) {
            AppScreens.settle(250);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("a screen opened", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(PrefsStore.getBooleanOrFalse("has_show_user_privacy"));

        // The main screen starts with its tabs; it is closed again, as it is one per process.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // The tabs are read from the database on a pool thread, then built on the main thread.
        for (int i = 0; i < 20 && main.get().tabHost.tabs.isEmpty(); i++) {
            AppScreens.settle(250);
        }
        assertTrue(main.get().tabHost.tabs.size() > 0);
        main.pause().stop().destroy();
    }
}
