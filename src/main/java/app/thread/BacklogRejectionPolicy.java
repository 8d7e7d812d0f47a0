/*
 * Rejection handler that queues tasks instead of running them on the caller. One lazily started
 * background PolicyThread drains them in order. A task rejected after the executor has shut down
 * is dropped.
 */
package app.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

public class BacklogRejectionPolicy extends ThreadPoolExecutor.CallerRunsPolicy {
    public String threadName = "IoPool-Policy";
    public LinkedBlockingQueue<Runnable> backlog = new LinkedBlockingQueue<>();
    public volatile Thread thread;
    /**
     * Synchronized so that concurrent rejections start only one thread.
     */
    public synchronized void ensureThreadStarted() {
        if (thread == null) {
            thread = new PolicyThread(backlog, threadName);
            thread.start();
        }
    }
    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
        if (e.isShutdown()) {

        }else {
            ensureThreadStarted();
            backlog.add(r);
        }
    }

}
