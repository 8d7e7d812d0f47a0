/*
 * Checks that ActivityTracker calls frontToBack when the only started activity stops, even though
 * the process list shows a second process of the same package, suffixed ":push", as foreground.
 * The process list is faked through the ActivityManager shadow, and a listener records the
 * activity that frontToBack receives.
 */
package app.lifecycle3;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import appcontext.AppContext;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActivityTrackerTest {
    /** A helper process of the app in the foreground does not hide the last screen stopping. */
    @Test
    public void lastStopIsBackgroundWhileAHelperProcessIsForeground() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.init(activity.getApplication());
        // Both entries are foreground, so the tracker must not take the ":push" process as a sign
        // that the app is still in front.
        RunningAppProcessInfo main = new RunningAppProcessInfo(activity.getPackageName(), 1, null);
        main.importance = RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        RunningAppProcessInfo push = new RunningAppProcessInfo(activity.getPackageName() + ":push", 2, null);
        push.importance = RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(main, push));
        ActivityTracker tracker = new ActivityTracker();
        // A one-element array lets the anonymous listener hand back its argument, since captured
        // locals must be effectively final.
        final Activity[] toBack = new Activity[1];
        tracker.addListener(new FrontBackListener() {
            @Override
            public void frontToBack(Activity a) {
                toBack[0] = a;
            }

            @Override
            public void backToFront(Activity a) {
            }
        });
        // A start and then a stop of the only activity is the last-screen-stopping case under
        // test.
        tracker.onActivityStarted(activity);
        tracker.onActivityStopped(activity);

        // assertSame also fails if frontToBack never ran, since the slot would still be null.
        assertSame(activity, toBack[0]);
    }
}
