/*
 * Keeps one process-wide ThreadPoolExecutor in a volatile static field and creates it lazily.
 * getOrCreatePool takes a lock-free fast path once the field is set and builds the pool under the
 * class lock otherwise. When the pool rejects a task, the rejection handler shuts that pool down,
 * replaces the static pool with a fresh one and resubmits the task. Both the lazy setup and the
 * handler synchronize on DataThreadPool.class, so they share one monitor.
 */
package app.report3;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DataThreadPool {
    public final static String TAG = "g";

    public static volatile ThreadPoolExecutor pool;

    public static String getTag() {
        return TAG;
    }

    public static ThreadPoolExecutor setPool(ThreadPoolExecutor pool) {
        DataThreadPool.pool = pool;
        return pool;
    }

    public static ThreadPoolExecutor getPool() {
        return pool;
    }


    /**
     * The fast path returns the cached pool even if it is shut down, because isShutdown is only
     * checked inside the locked branch.
     */
    public static ThreadPoolExecutor getOrCreatePool() {
        ThreadPoolExecutor current = pool;
        if (current == null) {
            synchronized (DataThreadPool.class) {
                if (pool == null || pool.isShutdown()) {
                    LocalLog.logInfo(TAG, "new thread pool object");
                    int size = 2;
                    // With 5 core threads, a queue of 2 and a maximum of 8 threads, 10 tasks can
                    // be in flight: 5 start core threads, 2 wait in the queue, and 3 more start
                    // extra threads. An 11th concurrent task is rejected. Threads beyond the 5
                    // core threads stop after 1 second idle.
                    ArrayBlockingQueue arrayBlockingQueue = new ArrayBlockingQueue<Runnable>(size);
                    pool = new ThreadPoolExecutor(5, 8, 1, TimeUnit.SECONDS,
                            arrayBlockingQueue, new RejectedExecutionHandler() {
                        // On rejection, shut the current pool down and resubmit the task to a fresh pool
                        @Override
                        public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                            LocalLog.logError(getTag(), "rejectedExecution");
                            if (e != null) {
                                try {
                                    if (!e.isShutdown()) {
                                        synchronized (DataThreadPool.class) {
                                            LocalLog.logError(getTag(), "rejectedExecution,shutdown data thread pool");
                                            e.shutdown();
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                } finally {
                                    // The pool is replaced only when the rejecting executor is
                                    // still the static pool, so a stale executor cannot swap out a
                                    // newer one.
                                    if (e == getPool()) {
                                        synchronized (DataThreadPool.class) {
                                            setPool(null);
                                            // Clearing the field first forces getOrCreatePool into
                                            // its creation branch; the re-entry succeeds because
                                            // Java monitors are reentrant.
                                            setPool(getOrCreatePool());
                                            getPool().submit(r);
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
                current = pool;
            }
        }
        // Logs the pool's counters on every call.
        LocalLog.logInfo(TAG, "Data Thread pool status:" + current + ",core pool size:" + current.getCorePoolSize() +
                " ,max pool size:" + current.getMaximumPoolSize() + " ,activity count:" + current.getActiveCount() +
                " ,task count:" + current.getTaskCount() + ",complete task count:" + current.getCompletedTaskCount());
        return current;
    }
}
