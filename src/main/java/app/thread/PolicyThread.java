/*
 * Background-priority worker that takes Runnables from a shared blocking queue and runs them one
 * by one, without end. A task throwing an Exception is printed and the loop continues. An
 * interrupt ends the thread only after requestStop has set the flag; otherwise it goes back to
 * waiting.
 */
package app.thread;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

public class PolicyThread extends Thread {
    public final BlockingQueue<Runnable> queue;
    public String defaultName = "PolicyThread";
    public boolean stopRequested;

    public PolicyThread(BlockingQueue<Runnable> queue, String name) {
        this.queue = queue;
        setName(name);
    }

    public void requestStop() {
        stopRequested = true;
        interrupt();
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        while (true) {
            try {
                Runnable task = queue.take();
                if (task != null) {
                    try {
                        task.run();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } catch (InterruptedException e) {
                if (stopRequested) {
                    return;
                }
            }
        }
    }
}
