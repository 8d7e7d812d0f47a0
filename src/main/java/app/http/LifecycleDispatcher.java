/*
 * Forwards each of the seven Activity lifecycle callbacks, with the same arguments, to the
 * ActivityLifecycleDispatcher singleton, adding no logic of its own. Callbacks only arrive once an
 * instance is registered on the Application, and the singleton is fetched on each call rather than
 * kept in a field.
 */
package app.http;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.report6.ActivityLifecycleDispatcher;

public class LifecycleDispatcher implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDispatcher.getInstance().onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityLifecycleDispatcher.getInstance().onActivityDestroyed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityLifecycleDispatcher.getInstance().onActivityPaused(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityLifecycleDispatcher.getInstance().onActivityResumed(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // The outState bundle is passed through unchanged, so anything the dispatcher writes into
        // it is saved with the activity.
        ActivityLifecycleDispatcher.getInstance().onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ActivityLifecycleDispatcher.getInstance().onActivityStarted(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ActivityLifecycleDispatcher.getInstance().onActivityStopped(activity);
    }
}
