/*
 * Keeps one process-wide, ordered list of activities and treats the last one added as the top. It
 * reports foreground state to ThreadManager2 as activities are pushed and popped. push always
 * marks the app as in the foreground. pop marks it as in the foreground only while an activity
 * remains. addIfAbsent adds an activity without touching that flag.
 */
package app.face;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.thread2.ThreadManager2;
import util.ResourceUtils;

public class ActivityStack
{
    /**
     * CopyOnWriteArrayList lets finishAll loop over a snapshot even if finish() leads to pop()
     * removing entries during the loop.
     */
    public List<Activity> activities = new CopyOnWriteArrayList<>();
    public static ActivityStack INSTANCE = new ActivityStack();

    public void finishAll()
    {
        if (activities.size() > 0)
        {
            for (Activity act : activities)
            {
                act.finish();
            }
        }
    }

    public Activity getTopActivity()
    {
        if (activities == null || activities.size() == 0)
        {
            return null;
        }
        // The last element is the most recent push; after push(A) and then push(B), this returns
        // B.
        return activities.get(activities.size() - 1);
    }

    public void push(Activity activity)
    {
        activities.add(activity);
        ThreadManager2.setForeground(true);
    }

    public void pop(Activity activity)
    {
        if (activities.contains(activity))
        {
            activities.remove(activity);
        }
        // Popping the last remaining activity reports false; for example push(A), then pop(A),
        // leaves size 0 and sets the foreground flag to false.
        ThreadManager2.setForeground(activities.size() > 0);
    }

    public void addIfAbsent(Activity activity)
    {
        // Skips an activity already in the list, so duplicates are avoided, unlike with push.
        if (!activities.contains(activity))
        {
            activities.add(activity);
        }
    }

    public static ActivityStack getInstance()
    {
        return INSTANCE;
    }

    public boolean hasActivities()
    {
        return activities.size() > 0;
    }

    public void onActivityLeft(Activity activity) {
        ResourceUtils.clearCache();
    }

}
