/*
 * Counts finished tasks and runs a callback once the count reaches the expected total.
 */
package app.clicks;

/**
 * 接口任务计数器
 */
public class TaskCounter {
    public final int totalTasks;
    public int completedCount = 0;
    public final Runnable onAllDone;

    public TaskCounter(int totalTasks, Runnable onAllDone) {
        this.totalTasks = totalTasks;
        this.onAllDone = onAllDone;
    }

    /**
     * Uses >=, so onAllDone runs inside the lock on every call from the total onward: with a total
     * of 2, a third call runs it again.
     */
    public synchronized void onTaskDone() {
        completedCount++;
        if (completedCount >= totalTasks && onAllDone != null) {
            onAllDone.run();
        }
    }

    public void reset(){
        completedCount = 0;
    }
}
