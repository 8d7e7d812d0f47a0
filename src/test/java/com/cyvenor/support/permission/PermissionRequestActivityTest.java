/*
 * Checks that PermissionRequestActivity keeps its caller's callback across a configuration change.
 * The screen is started through its static start for the camera permission, built from the
 * recorded intent, recreated as a rotation would do, and then given a granted answer under its
 * REQUEST_CODE. The callback only collects granted permissions, so the final list shows whether
 * the answer reached the caller.
 */
package com.cyvenor.support.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionCallback;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PermissionRequestActivityTest {

    /** Turning the phone while the system dialog is up still hands the user's answer to the caller. */
    @Test
    public void answerGivenAfterARotationReachesTheCaller() {
        Application app = ApplicationProvider.getApplicationContext();
        List<String> granted = new ArrayList<>();
        PermissionCallback callback = new PermissionCallback() {
            @Override
            public void onGranted(String permission, boolean isLast) {
                granted.add(permission);
            }

            @Override
            public void onDenied(String permission, boolean neverAskAgain, boolean isLast) {
            }
        };
        // start is given the application, so the launch is only recorded on the application's
        // shadow; the intent is taken from there and built with Robolectric.
        PermissionRequestActivity.start(app, new String[]{Manifest.permission.CAMERA}, callback, null, null);
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<PermissionRequestActivity> controller =
                Robolectric.buildActivity(PermissionRequestActivity.class, started).setup();

        // recreate destroys the activity and builds a new instance with its saved state, as a
        // rotation does; controller.get returns the new instance afterwards.
        controller.recreate();
        PermissionRequestActivity recreated = controller.get();
        // The first request is still pending; Android answers a second one at once with nothing.
        assertNull(shadowOf(recreated).getLastRequestedPermission());
        // The answer is delivered by hand to the recreated instance, as Android would after the
        // dialog closes, using the screen's own REQUEST_CODE.
        recreated.onRequestPermissionsResult(PermissionRequestActivity.REQUEST_CODE,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals(List.of(Manifest.permission.CAMERA), granted);
    }
}
