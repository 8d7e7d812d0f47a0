/*
 * Keeps a process-wide record of live activities in a static list, oldest first and newest last,
 * plus a separately tracked foreground activity. Callers push on creation, call removeActivity on
 * destruction and call setCurrentActivity on resume. The finish methods scan from the newest entry
 * backwards, matching by component class name, intent data URI or a "path_tag" string extra, and
 * call finish on each match (and on the match's parent where there is one). Only finishAll and
 * finishAllExcept delete list entries themselves; the targeted finish methods leave entries in the
 * list until removeActivity is called for them. getTopActivity prefers the tracked current
 * activity and falls back to the last list element.
 */
package app.activity;

import android.app.Activity;
import android.content.Intent;

import java.util.LinkedList;
import java.util.List;

import app.util2.StringUtils;

/**
 * 用以跟踪activity栈的push与pop情况
 */
public class ActivityStack {
    /**
     * Shared instance returned by getInstance; the list and the current activity are static, so
     * every instance reads and writes the same state.
     */
    public static final ActivityStack INSTANCE = new ActivityStack();
    /**
     * Ordered by push time: index 0 is the root activity and the last index is the newest one.
     */
    public static final List<Activity> activityList = new LinkedList<>();    //activity管理栈
    /**
     * Foreground activity set by setCurrentActivity; the finish methods and removeActivity reset
     * it to null when they end it, so getTopActivity falls back to the list.
     */
    public static Activity currentActivity;

    /**
     * 根据activity class名称获得该activity实例，从栈顶开始查找
     */
    public Activity findActivityByClassName(String className) {
        // Names rejected by StringUtils.isEmpty return null without scanning.
        if (StringUtils.isEmpty(className)) {
            return null;
        }
        // Scanning from the end returns the newest instance when a class is on the stack more than
        // once. Example: list [A, B, A] with className A returns the element at index 2.
        for (int i = activityList.size() - 1; i >= 0; i--) {
            Activity activity = activityList.get(i);
            // Compares against the component's fully qualified class name, so a simple name such
            // as "MainActivity" does not match.
            if (activity != null && activity.getComponentName() != null && className.equals(activity.getComponentName()
                    .getClassName())) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 从栈顶开始，结束第一个intent data跟uri匹配的activity
     */
    public void finishActivityByUri(String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        // Only the newest match is finished because of the break below; older activities with the
        // same URI stay open.
        for (int i = activityList.size() - 1; i >= 0; i--) {
            Activity activity = activityList.get(i);
            Intent intent = activity.getIntent();
            if (intent != null && intent.getData() != null) {
                // The whole data URI string must match, including any query or fragment.
                if (url.equals(intent.getData().toString())) {
                    // An activity hosted inside a parent activity closes together with that
                    // parent.
                    if (activity.getParent() != null) {
                        activity.getParent().finish();
                    }
                    // Clearing current before finishing lets getTopActivity fall back to the list
                    // instead of returning an activity that is closing.
                    if (activity == currentActivity) {
                        currentActivity = null;
                    }
                    activity.finish();
                    break;
                }
            }
        }
    }

    /**
     * 删除指定activity名称的页面
     */
    public void finishActivityByClassName(String className) {
        if (StringUtils.isEmpty(className)) {
            return;
        }
        // There is no break here, so every instance of the class is finished, newest first;
        // parents are not finished in this method.
        for (int i = activityList.size() - 1; i >= 0; i--) {
            Activity activity = activityList.get(i);
            if (activity != null && activity.getComponentName() != null && className.equals(activity.getComponentName()
                    .getClassName())) {
                if (activity == currentActivity) {
                    currentActivity = null;
                }
                // The entry stays in activityList until removeActivity runs for it.
                activity.finish();
            }
        }
    }

    /**
     * 删除intent中path_tag与path相同的页面
     */
    public void finishActivityByPath(String path) {
        if (StringUtils.isEmpty(path)) {
            return;
        }
        for (int i = activityList.size() - 1; i >= 0; i--) {
            Activity activity = activityList.get(i);
            if (activity != null) {
                Intent intent = activity.getIntent();
                if (intent != null) {
                    // Activities started without a "path_tag" extra never match.
                    String pathTag = intent.getStringExtra("path_tag");
                    if (!StringUtils.isEmpty(pathTag)) {
                        if (path.equals(pathTag)) {
                            if (activity.getParent() != null) {
                                activity.getParent().finish();
                            }
                            if (activity == currentActivity) {
                                currentActivity = null;
                            }
                            activity.finish();
                            // Stops after the newest match, as finishActivityByUri does.
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 结束activity堆栈里的所有activity
     */
    public synchronized void finishAll() {
        // Cleared first so that no caller sees a finishing activity as current.
        currentActivity = null;
        // Walking backwards keeps the indices of entries not yet visited valid while remove(i)
        // shifts later ones.
        for (int i = activityList.size() - 1; i >= 0; i--) {
            Activity activity = activityList.get(i);
            // Null entries are skipped and left in place; push never adds null.
            if (activity != null) {
                if (activity.getParent() != null) {
                    activity.getParent().finish();
                }
                // Removing here empties the list at once instead of waiting for removeActivity.
                activityList.remove(i);
                activity.finish();
            }
        }
    }

    /**
     * 删除除了传入activity的页面，如果传入null结束全部
     */
    public synchronized void finishAllExcept(Activity activity) {
        // Cleared even when the kept activity is the current one; the next setCurrentActivity call
        // sets it again.
        currentActivity = null;
        if (activity != null) {
            for (int i = activityList.size() - 1; i >= 0; i--) {
                Activity tmp = activityList.get(i);
                if (tmp != null) {
                    // The kept activity and any child hosted in it survive; every other entry is
                    // removed and finished, together with its own parent.
                    if (tmp != activity && tmp.getParent() != activity) {
                        if (tmp.getParent() != null) {
                            tmp.getParent().finish();
                        }
                        activityList.remove(i);
                        tmp.finish();
                    }
                }
            }
        } else {
            // A null argument behaves exactly like finishAll.
            finishAll();
        }
    }

    /**
     * 获取上一个activity
     */
    public synchronized Activity getPreviousActivity() {
        Activity activity = null;
        // Needs at least two entries and returns the one just below the newest. Example: [A, B, C]
        // gives B, while [A] gives null.
        if (activityList != null && activityList.size() > 1) {
            if (activityList.get(activityList.size() - 2) != null) {
                activity = activityList.get(activityList.size() - 2);
            }
        }
        return activity;
    }

    /**
     * 返回栈顶的activity
     */
    public synchronized Activity getTopActivity() {
        // The tracked current activity wins even when activities were pushed after it resumed; the
        // last list element is used only while current is null.
        if (currentActivity == null) {
            Activity activity = null;
            if (activityList != null && activityList.size() > 0) {
                if (activityList.get(activityList.size() - 1) != null) {
                    activity = activityList.get(activityList.size() - 1);
                }
            }
            return activity;
        }
        return currentActivity;
    }

    public synchronized void push(Activity activity) {
        if (activity == null) {
            return;
        }
        // Duplicates are not checked; pushing the same activity twice leaves two entries, and each
        // removeActivity call removes one.
        activityList.add(activity);
    }

    /**
     * 从栈中移除activity对象的引用
     */
    public synchronized void removeActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // Matches by identity and removes only the newest occurrence.
        for (int i = activityList.size() - 1; i >= 0; i--) {
            if (activityList.get(i) == activity) {
                activityList.remove(i);
                break;
            }
        }
        // getTopActivity returns currentActivity while it is set. currentActivity is therefore
        // cleared here whenever it was the removed activity.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /**
     * 判断是否为空
     */
    public boolean isEmpty() {
        return activityList == null || activityList.size() == 0;
    }

    public boolean isRootActivity(Activity activity) {
        // With an empty list any activity, even null, counts as root; otherwise only the identical
        // object at index 0 does.
        if (activityList.size() > 0) {
            return activityList.get(0) == activity;
        } else {
            return true;
        }
    }

    public void setCurrentActivity(Activity activity) {
        // Null is ignored, so this setter never clears the current activity; only the finish
        // methods and removeActivity do.
        if (activity == null) {
            return;
        }
        currentActivity = activity;
    }
}
