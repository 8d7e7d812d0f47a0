/*
 * Tracks completion of a fixed set of TaskUnits, with one bit per unit index, and calls the
 * callback once every bit is set. The callback runs outside the lock, on the thread that completes
 * the last unit.
 */
package app.thread;

import java.util.Arrays;
import java.util.List;

public class TaskGroup {
    public List<TaskUnit> units;
    public int completedMask;  // 已完成任务的位掩码
    public CompletionCallback callback;

    public TaskGroup(CompletionCallback callback, TaskUnit... units) {
        this.callback = callback;
        for (TaskUnit unit : units) {
            unit.group = this;
        }
        this.units = Arrays.asList(units);
    }
    public void onUnitCompleted(TaskUnit unit) {
        boolean allCompleted;
        synchronized (this) {
            // 标记任务完成
            completedMask |= (1 << units.indexOf(unit));

            // 检查所有任务是否完成
            allCompleted = isAllCompleted(units.size());
        }
        if (allCompleted) {
            if (callback != null) {
                callback.onAllCompleted();
            }
        }
    }

    public final boolean isAllCompleted(int unitsCount) {
        // For 3 units the target is (1<<3)-1 = 7 = 0b111. The int shift limits a group to 31
        // units.
        return completedMask == (1 << unitsCount) - 1;
    }

    public interface CompletionCallback {
        void onAllCompleted();
    }
}
