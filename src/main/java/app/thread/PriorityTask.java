/*
 * A Runnable carrying a priority (HIGH 6, NORMAL 4, LOW 2) so a priority queue can order tasks.
 * run delegates to the wrapped task, which must be set first; the no-argument constructor leaves
 * it null.
 */
package app.thread;

import com.elvitia.basecore.thread.GlobalThreadPriority;

public class PriorityTask implements Runnable , Comparable<PriorityTask>{
    public int priority ;
    public final int priorityHigh;
    public final int priorityNormal;
    public final int priorityLow;
    public Runnable task;

    public PriorityTask() {
        priorityHigh = 6;
        priorityNormal = 4;
        priorityLow = 2;
        priority = priorityNormal;
    }
    public PriorityTask(Runnable runnable, GlobalThreadPriority priority){
        this(priority);
        this.task = runnable;
    }
    public PriorityTask(GlobalThreadPriority priority){
        priorityHigh = 6;
        priorityNormal = 4;
        priorityLow = 2;
        switch (priority){
            case HIGH:
                this.priority = priorityHigh;
                break;
            case NORMAL:
                this.priority = priorityNormal;
                break;
            case LOW:
                this.priority = priorityLow;
                break;
            default:
                this.priority = priorityNormal;
                break;
        }
    }

    @Override
    public int compareTo(PriorityTask o) {
        // The arguments are reversed so the larger priority sorts first: this HIGH (6) against
        // NORMAL (4) gives compare(4, 6) < 0. Equal priorities compare as 0, and a priority queue
        // keeps no submission order among them.
        return Integer.compare(o.priority, this.priority);
    }

    @Override
    public void run() {
        task.run();
    }
}
