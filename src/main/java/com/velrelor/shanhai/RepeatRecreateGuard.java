/*
 * Tracks the current MainActivity and limits how often it restarts itself. setCurrentActivity
 * finishes the previously held instance if it is still alive, then stores the new one behind a
 * static weak reference, so every guard sees the same activity. A per-guard counter rises each
 * time a restart is launched and falls when an intent carrying the restart extra is handled.
 * handleRestartIntent only relaunches while that counter is below MAX_RESTART_COUNT, which is 1.
 */
package com.velrelor.shanhai;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class RepeatRecreateGuard {

    public static final int MAX_RESTART_COUNT = 1;
    public static final String RESTART_EXTRA_KEY = "repeat_recreate_restart";

    /**
     * Weak, so a finished activity can still be collected; static, so every guard shares it.
     */
    public static WeakReference<MainActivity> activityRef;

    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Counts launched restarts whose marked intent has not yet come back through
     * handleRestartIntent.
     */
    public int nestedRestartCount = 0;

    /**
     * A null activity is ignored, and the old reference is kept.
     */
    public void setCurrentActivity(MainActivity activity) {
        if (activity == null)
            return;
        if (isActivityAlive()) {
            MainActivity current = getCurrentActivity();
            if (current != null)
                current.finish();
        }
        activityRef = new WeakReference<>(activity);
    }

    public void restartActivity(MainActivity activity) {

        if (activity == null)
            return;

        // Skips the restart for an activity that was started from the launcher but is not its
        // task's root.
        if (isLauncherTask(activity))
            return;

        // Posted to the main looper, so the relaunch runs after this call returns, and the counter
        // rises only when the posted task runs.
        handler.post(new Runnable() {
            @Override
            public void run() {

                // The restart works on a copy of the activity's intent, marked with the restart
                // extra.
                Intent intent = new Intent(activity.getIntent());
                intent.putExtra(RESTART_EXTRA_KEY, true);

                // On API 26 and up, the multiple-task and new-document flags are removed before
                // relaunching with clear-top and new-task.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.removeFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                } else {
                    // Intent.removeFlags is only available from API 26, so clear the bits through mFlags
                    try {
                        Field field = Intent.class.getDeclaredField("mFlags");
                        field.setAccessible(true);
                        int flags = intent.getFlags();
                        // Masks the copy's flags with a fixed constant and writes them back by
                        // reflection. If that throws, the flags stay as copied.
                        flags &= 0xf7f7ffff;
                        field.set(intent, flags);
                    } catch (Exception e) {
                    }
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                incrementRestartCount();
            }
        });
    }

    public boolean handleRestartIntent(MainActivity activity, Intent intent) {

        if (activity == null)
            return false;

        // A finishing activity with restart budget left relaunches itself with the same intent,
        // marked with the restart extra, and reports false.
        if (activity.isFinishing() && canRestart()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(RESTART_EXTRA_KEY, true);
            activity.startActivity(intent);
            incrementRestartCount();
            return false;
        }

        // A marked intent counts as that restart arriving and frees the budget again. For example,
        // the counter goes from 0 to 1 on relaunch and back to 0 when the marked intent is
        // handled.
        if (intent.getBooleanExtra(RESTART_EXTRA_KEY, false)) {
            decrementRestartCount();
        }

        // If the content frame has no children yet, the main layout is set here, so the activity
        // is not shown empty.
        if (activity.findViewById(android.R.id.content) instanceof FrameLayout
                && ((FrameLayout) activity.findViewById((android.R.id.content))).getChildCount() == 0) {
            activity.setContentView(R.layout.activity_main);
        }

        return true;
    }

    public static boolean isActivityAlive() {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return false;
        }
        return !(activity.isDestroyed() || activity.isFinishing());
    }

    public static MainActivity getCurrentActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    /**
     * True only for a non-root activity whose intent has the MAIN action and the LAUNCHER
     * category. A null activity, a root activity or a null intent gives false.
     */
    public static boolean isLauncherTask(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (activity.isTaskRoot()) {
            return false;
        }
        Intent intent = activity.getIntent();
        if (intent == null) {
            return false;
        }
        String action = intent.getAction();
        return intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN.equals(action);
    }

    public boolean canRestart() {
        return nestedRestartCount < MAX_RESTART_COUNT;
    }

    public final void incrementRestartCount() {
        nestedRestartCount++;
    }

    public final void decrementRestartCount() {
        nestedRestartCount--;
    }

    /**
     * 活动存活且允许重启
     */
    public boolean isAliveAndRestartable() {
        return isActivityAlive() && canRestart();
    }
}
