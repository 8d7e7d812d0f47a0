/*
 * Base Runnable that wraps execute() with onStart and onEnd log lines. Any exception from
 * execute() is printed and swallowed, and onEnd still runs through the finally block, so the
 * executing thread never sees a task failure.
 */
package app.task;

import com.belnono.base.lib.utils.LogEx;

public abstract class Task implements Runnable {

    /**
     * Subclasses put their work here and may throw; run() catches it.
     */
    public abstract void execute() throws Exception;

    @Override
    public void run() {
        onStart();
        try {
            execute();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            onEnd();
        }
    }

    public void onStart() {
        LogEx.logWarn("Task:" + getClass().getSimpleName() + "-> " + "onStart()-> %s", Thread.currentThread().getName());
    }

    public void onEnd() {
        LogEx.logWarn("Task:" + getClass().getSimpleName() + "%s ->" + "onEnd()-> %s", Thread.currentThread().getName());
    }
}
