/*
 * Runs tasks on one shared background HandlerThread, which is started in the static initializer. A
 * task submitted from that thread runs at once, inline; from any other thread it is posted to the
 * thread's queue.
 */
package app.task;

import android.os.Handler;
import android.os.HandlerThread;

public class TaskExecutor {
    public static final HandlerThread workerThread = new HandlerThread("mangli-task-loader");

    public static final Handler workerHandler;

    static {
        // The thread must be started before getLooper(), which waits for the looper to be ready
        // and returns null for a thread that is not alive.
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    public static void execute(Task task) {
        // Run inline when already on the worker thread
        if(workerThread.getThreadId() == android.os.Process.myTid()) {
            task.run();
        } else {
            // Posted tasks run one at a time on the single looper, in the order they were posted.
            workerHandler.post(task);
        }
    }
}
