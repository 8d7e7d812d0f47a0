/*
 * Connects activity lifecycle callbacks to the shared ActivityStack and offers static shortcuts to
 * its lookups and finish operations. onActivityCreated stores the "page_jump_params" extra and
 * pushes the activity, onActivityResumed marks it current, and onActivityDestroyed removes it and,
 * if the stack is then empty, notifies each registered LifecycleListener. The jump parameters are
 * kept per CommonLogic instance as a JSON string, which parseJumpParams turns into an object.
 */
package app.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.common.TimeUtils2;

public final class CommonLogic {

    public static final String TAG = "CommonLogic";
    /**
     * Same object as ActivityStack.INSTANCE; every static shortcut below delegates to it.
     */
    public static final ActivityStack activityStack = ActivityStack.getInstance();
    /**
     * 跳转参数在activity中传递
     */
    public String jumpParams;
    /**
     * Synchronized so listeners can be added or removed from any thread; duplicates are allowed
     * and each copy is notified.
     */
    public static List<LifecycleListener> listeners = Collections.synchronizedList(new ArrayList<>());

    public static void addListener(LifecycleListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    public static void clearListeners() {
        listeners.clear();
    }

    public static Activity findActivity(String className) {
        return activityStack.findActivityByClassName(className);
    }

    public static void finishActivityByUri(String uri) {
        activityStack.finishActivityByUri(uri);
    }

    public static void finishAll() {
        activityStack.finishAll();
    }

    public static void finishAllExcept(Activity activity) {
        activityStack.finishAllExcept(activity);
    }

    public static void finishActivityByClassName(String className) {
        activityStack.finishActivityByClassName(className);
    }

    public static void finishActivityByPath(String path) {
        activityStack.finishActivityByPath(path);
    }

    public static Activity getPreviousActivity() {
        return activityStack.getPreviousActivity();
    }

    /**
     * 返回栈顶的activity
     */
    public static Activity getTopActivity() {
        return activityStack.getTopActivity();
    }

    public static boolean isRootActivity(Activity activity) {
        return activityStack.isRootActivity(activity);
    }

    public final void notifyStackEmpty() {
        // Iterating over an array snapshot lets a listener remove itself or others inside
        // onStackEmpty without a ConcurrentModificationException.
        for (LifecycleListener listener : listeners.toArray(new LifecycleListener[0])) {
            listener.onStackEmpty();
        }
    }

    /**
     * Any parse exception is printed and the method returns null, so callers must handle a null
     * result.
     */
    public <T> T parseJumpParams(Class<T> clazz) {
        T t = null;
        try {
            t = JSON.parseObject(jumpParams, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * A null intent returns "" and keeps the previous jumpParams; an intent without the extra sets
     * jumpParams to null.
     */
    public String initJumpParams(Intent intent) {
        if (intent == null) {
            Log.e(TAG, "initJumpParams intent is null");
            return "";
        }
        jumpParams = intent.getStringExtra("page_jump_params");
        Log.d(TAG, " initJumpParams json" + jumpParams);
        return jumpParams;
    }


    public void onActivityCreated(Activity activity) {
        logLifecycle(activity, "onCreate");
        //保存param参数
        initJumpParams(activity.getIntent());
        activityStack.push(activity);
    }

    public void onActivityDestroyed(Activity activity) {
        logLifecycle(activity, "onDestroy");
        activityStack.removeActivity(activity);
        // Fires on every destroy that leaves the list empty, not just the first one.
        if (activityStack.isEmpty()) {
            notifyStackEmpty();
        }
    }

    public void onActivityPaused(Activity currentActivity) {
        logLifecycle(currentActivity, "onPause");
    }

    public void onActivityRestarted(Activity currentActivity) {
        logLifecycle(currentActivity, "onRestart");
    }

    public void onActivityResumed(Activity activity) {
        logLifecycle(activity, "onResume");
        activityStack.setCurrentActivity(activity);// 保存当前在前台的activity
    }

    public void onActivityStarted(Activity currentActivity) {
        logLifecycle(currentActivity, "onStart");
    }

    public void onActivityStopped(Activity currentActivity) {
        logLifecycle(currentActivity, "onStop");
    }

    /**
     * 打印生命周期方法名和当前时间
     */
    public final void logLifecycle(Activity currentActivity, String name) {
        // The log tag is the activity's simple class name, so output can be filtered per screen.
        if (currentActivity == null) {
            return;
        }
        String className = currentActivity.getClass().getSimpleName();
        Log.i(className, className + " " + name + " time = " + TimeUtils2.now());
    }

    public interface LifecycleListener {
        void onStackEmpty();
    }
}
