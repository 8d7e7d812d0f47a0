/*
 * Tracks the app's activities and whether the app is in the foreground, using activity lifecycle
 * callbacks on one lazily created instance. onActivityCreated appends a weak reference to an
 * ordered list and onActivityDestroyed removes it, so the list keeps creation order and its last
 * entry is the newest activity; the finish methods walk and prune the same list. onActivityStarted
 * and onActivityStopped keep a count of started activities, and that count, process importance and
 * a screen-lock flag set by a broadcast receiver together decide when listeners hear that the app
 * went to the background. onActivityResumed sends the return-to-foreground notice and records the
 * resumed activity. Events arrive only if this object is registered as the Application's lifecycle
 * callbacks.
 */
package app.lifecycle3;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.CollectionUtils;

import appcontext.AppContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * App 多 activity 状态管理工具类
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public static final String TAG = "ActivityLifecycleCallback";
    public static volatile ActivityTracker instance;
    /**
     * Weak references, so destroyed activities are not held alive here; entries whose referent is
     * gone are skipped or pruned by the loops below.
     */
    public List<WeakReference<Activity>> activities = Collections.synchronizedList(new LinkedList<WeakReference<Activity>>());
    /**
     * Most recently resumed activity; getTopActivity falls back to the list when it is gone,
     * destroyed or finishing.
     */
    public WeakReference<Activity> resumedActivity;
    /**
     * Raised on start and lowered on stop, so when A opens B the count goes 1, 2, then 1 once A
     * stops.
     */
    public int activeCount;//开启的activity数量
    /**
     * Starts true so the first resume after launch does not send a back-to-front notice.
     */
    public boolean inForeground = true;//是否处于前台
    public boolean screenLocked;//屏幕是否锁定
    public List<FrontBackListener> listeners = new ArrayList<>();

    public ActivityTracker() {
        // Registration happens on first getInstance, so AppContext.getContext() must already
        // return a context by then.
        registerScreenReceiver();
    }

    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }

    /**
     * 新增App前后台切换的监听器
     */
    public void addListener(FrontBackListener listener) {
        // Uses equals, so adding the same listener twice keeps one entry and it is notified once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 通知App切到前台
     */
    public final void notifyBackToFront(Activity activity) {
        // Iterates a copy so a listener may add or remove listeners during its callback without
        // breaking the loop.
        for (FrontBackListener listener : new ArrayList<>(listeners)) {
            if (listener != null) {
                listener.backToFront(activity);
            }
        }
    }

    /**
     * Matches the exact runtime class, so a subclass of clazz does not count; cleared references
     * are skipped.
     */
    public boolean hasActivity(Class<?> clazz) {
        for (WeakReference<Activity> next : activities) {
            if (next == null) {
                continue;
            }
            Activity activity = next.get();
            if (activity == null) {
                continue;
            }

            if (activity.getClass().equals(clazz)) {
                return true;
            }
        }

        return false;
    }

    //移除当前activity之上的activity
    public void finishActivitiesAbove(Class<?> clazz) {
        // Flips to true at the first instance of clazz; that instance and every activity created
        // after it are finished. With the list Main, Detail, Edit and clazz Detail, Detail and
        // Edit finish and only Main remains.
        boolean enterTarget = false;

        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            WeakReference<Activity> next = it.next();
            if (next == null) {
                // Entries with a null or cleared reference are pruned while walking.
                it.remove();
                continue;
            }
            Activity activity = next.get();
            if (activity == null) {
                it.remove();
                continue;
            }

            if (activity.getClass().equals(clazz)) {
                activity.finish();
                it.remove();
                enterTarget = true;
            } else if (enterTarget) {
                activity.finish();
                it.remove();
            }
        }
    }

    //移除指定class的所有activity
    public void finishActivities(Class<?> clazz) {
        // Finishes every instance of the exact class, wherever it sits in the list.
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            WeakReference<Activity> next = it.next();
            if (next == null) {
                it.remove();
                continue;
            }
            Activity activity = next.get();
            if (activity == null) {
                it.remove();
                continue;
            }

            if (activity.getClass().equals(clazz)) {
                activity.finish();
                it.remove();
            }
        }
    }

    //移除所有activity
    public void finishAll() {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            WeakReference<Activity> next = it.next();
            if (next == null) {
                // Cleared entries are skipped here, but the clear below empties the list anyway.
                continue;
            }
            Activity activity = next.get();
            if (activity == null) {
                continue;
            }
            activity.finish();
            it.remove();
        }
        activities.clear();
    }

    /**
     * 通知App切到后台
     */
    public final void notifyFrontToBack(Activity activity) {
        for (FrontBackListener listener : new ArrayList<>(listeners)) {
            if (listener != null) {
                listener.frontToBack(activity);
            }
        }
    }

    /**
     * 移除App前后台切换的监听器
     */
    public void removeListener(FrontBackListener listener) {
        listeners.remove(listener);
    }

    /**
     * 获取App正在运行的activityName列表(不包括已经Destroy的)
     */
    public String getActivityNames() {
        // Builds simple class names in creation order joined by commas, for example
        // "MainActivity,DetailActivity"; returns an empty string when no live activity remains.
        StringBuilder sb = new StringBuilder();
        if (activities != null) {
            for (int i = 0; i < activities.size(); i++) {
                WeakReference<Activity> weakReference = activities.get(i);
                if (weakReference == null) {
                    continue;
                }
                Activity activity = weakReference.get();
                if (activity != null) {
                    sb.append(activity.getClass().getSimpleName());
                    sb.append(",");
                }
            }
            // drop the trailing separator
            if (sb.length() != 0) {
                sb.setLength(sb.length() - 1);
            }
        }
        return sb.toString();
    }

    /**
     * 获取App正在运行的activity列表(不包括已经Destroy的)
     */
    public List<WeakReference<Activity>> getActivities() {
        // Returns the tracker's own list, so callers see and affect later changes.
        return activities;
    }

    /**
     * 获取当前App开启的activity数量
     */
    public int getActiveCount() {
        return activeCount;
    }

    /**
     * 获取当前App处于前台的activity
     */
    public Activity getTopActivity() {
        Activity resumedActivity = null;
        if (this.resumedActivity != null) {
            resumedActivity = this.resumedActivity.get();
        }

        // Prefers the resumed activity while it is still alive, otherwise the newest created one,
        // which may be null.
        if (resumedActivity == null || resumedActivity.isDestroyed() || resumedActivity.isFinishing()) {
            return getLastActivity();
        } else {
            return resumedActivity;
        }
    }

    /**
     * 判断当前App是否处于活动状态
     * @param context
     * @return true=应用前台在运行 false=应用后台在运行
     */
    public boolean isAppInForeground(@Nullable final Context context) {
        // Both branches below return true under the same condition: some listed process with a
        // non-empty name reports IMPORTANCE_FOREGROUND while activeCount is non-zero. A null
        // context, no match or any exception gives false.
        if(context != null){
            try {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if(am != null){
                    List<RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
                    if(processInfos != null){
                        for (RunningAppProcessInfo processInfo : processInfos) {
                            if (processInfo != null && !TextUtils.isEmpty(processInfo.processName)){
                                if (TextUtils.equals(processInfo.processName, context.getPackageName())){
                                    if (processInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
                                        //开启了activity ？
                                        if(activeCount != 0){
                                            return  true;
                                        }
                                    }
                                }else{
                                    if (processInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND && activeCount != 0){
                                        return true;
                                    }
                                }
                            }
                        }
                    }

                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        return false;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        if (activities == null) {
            activities = Collections.synchronizedList(new LinkedList<WeakReference<Activity>>());
        }

        // Appended at the end, which is why getLastActivity treats the last entry as the newest.
        activities.add(new WeakReference<Activity>(activity));

    }

    @Override
    public void onActivityStarted(Activity activity) {
        activeCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Listeners are notified only on the switch from background, not on every resume.
        if (!inForeground) {
            notifyBackToFront(activity);
        }

        inForeground = true;
        resumedActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Decremented before the check so isAppInForeground sees the count after this stop;
        // pressing Home from a single activity takes it from 1 to 0 and sends the background
        // notice. screenLocked forces the notice even with other started activities, and
        // inForeground is not checked first, so each stop that qualifies notifies again.
        --activeCount;
        if (!isAppInForeground(activity) || screenLocked) {
            inForeground = false;
            notifyFrontToBack(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (CollectionUtils.isEmpty(activities)) {
            return;
        }

        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            WeakReference<Activity> next = it.next();
            // A null entry ends the search without removing anything.
            if (next == null) {
                return;
            }
            Activity activity1 = next.get();
            // Compared by reference, so only the exact destroyed instance is removed.
            if (activity1 == activity) {
                it.remove();
                break;
            }
        }

    }

    @Nullable
    public Activity getLastActivity() {
        if (CollectionUtils.isEmpty(activities)) {
            return null;
        }

        // May still return null if the newest entry's activity has been collected.
        return activities.get(activities.size() - 1).get();
    }

    public final void registerScreenReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);//屏幕锁定广播
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);//点亮屏幕广播
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);//解锁之后才发
        ScreenReceiver screenReceiver = new ScreenReceiver(this);
        // Registered on the application context, so the receiver is not tied to any one activity.
        AppContext.getContext().registerReceiver(screenReceiver, intentFilter);
    }

    public static final class ScreenReceiver extends BroadcastReceiver {

        /**
         * Holds the tracker weakly, so the receiver by itself does not keep it alive.
         */
        public final WeakReference<ActivityTracker> owner;

        public ScreenReceiver(ActivityTracker owner) {
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            ActivityTracker activityTracker = owner.get();
            if (activityTracker != null) {
                if (TextUtils.equals(action, Intent.ACTION_SCREEN_OFF)) {//屏幕锁定广播
                    activityTracker.screenLocked = true;
                } else if (TextUtils.equals(action, Intent.ACTION_USER_PRESENT)) { //解锁之后才发
                    // Both unlock and screen-on clear the flag, so turning the screen on counts as
                    // unlocked even before the keyguard is dismissed.
                    activityTracker.screenLocked = false;
                } else if (TextUtils.equals(action, Intent.ACTION_SCREEN_ON)) { //点亮屏幕
                    activityTracker.screenLocked = false;
                }
            }
        }
    }
}
