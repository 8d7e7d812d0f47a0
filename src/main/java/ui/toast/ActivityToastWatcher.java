/*
 * Watches application-wide activity lifecycle on behalf of one activity paired with a floating
 * window host. When that activity pauses while finishing, a showing window is dismissed; when it
 * is destroyed, both references are dropped. registerCallbacks and unregisterCallbacks read the
 * activity field, which destruction sets to null, so both must run before that.
 */
package ui.toast;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityToastWatcher implements Application.ActivityLifecycleCallbacks {

    public Activity activity;
    public FloatWindowHost toast;

    public ActivityToastWatcher(FloatWindowHost toast, Activity activity) {
        this.activity = activity;
        this.toast = toast;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Callbacks arrive for every activity in the application; the identity check limits the
        // reaction to the watched one.
        if (this.activity == activity) {
            toast = null;
            this.activity = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (this.activity != null && toast != null && this.activity == activity) {
            // Only a finishing activity triggers dismissal, so pausing for another screen leaves
            // the window shown.
            if (toast.isShowing() && this.activity.isFinishing()) {
                toast.dismiss();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    public void registerCallbacks() {
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    public void unregisterCallbacks() {
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
    }
}
