/*
 * Keeps three lazily built, process-wide thread pools (log, polling, data) in volatile static
 * fields. Each pool is built on first request under the class lock and returned after a status
 * line is logged. Every pool has a queue of only 2, so a burst fills the core threads, then the
 * queue, then extra threads up to the maximum, and beyond that reaches the pool's rejection
 * handler. The handler shuts the overloaded pool down, clears its field, builds a replacement
 * through the matching getOrCreate method and submits the rejected task there. Each build gets a
 * new NamedThreadFactory, so every pool's threads carry their own pool number.
 */
package com.belnono.base.lib.utils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {

    public static final String tag = "v";

    /**
     * Volatile because the fast paths read these without the lock and must see a pool fully built
     * by another thread; the rejection handlers swap them through the setters.
     */
    public static volatile ThreadPoolExecutor dataThreadPool, logThreadPool, pollingThreadPool;

    /**
     * The fast path checks only for null, so a pool that was shut down is rebuilt only once its
     * field has been cleared, as the rejection handler does. Every call logs the pool's counters,
     * whether or not it built anything.
     */
    public static ThreadPoolExecutor getOrCreateLogThreadPool() {
        ThreadPoolExecutor current = logThreadPool;
        if (current == null) {
            synchronized (ThreadPoolManager.class) {
                if (logThreadPool == null || logThreadPool.isShutdown()) {
                    ArrayBlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<>(2);
                    // With 3 core threads, a queue of 2 and a maximum of 4, six tasks fit at once:
                    // three run on core threads, two wait, and the sixth starts a fourth thread. A
                    // seventh arriving while all are busy goes to the handler below. Threads
                    // beyond the core three end after 1 second idle.
                    logThreadPool = new ThreadPoolExecutor(3, 4, 1, TimeUnit.SECONDS,
                            workQueue, newThreadFactory(),
                            new RejectedExecutionHandler() {
                                @Override
                                public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                                    LogEx.logError(getTag(), "rejectedExecution");
                                    if (executor != null) {
                                        try {
                                            if (!executor.isShutdown()) {
                                                synchronized (ThreadPoolManager.class) {
                                                    LogEx.logError(getTag(), "rejectedExecution,shutdown log thread pool");
                                                    executor.shutdown();
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        } finally {
                                            // replace the rejecting pool and hand the task to the new one
                                            if (executor == getLogThreadPool()) {
                                                // Reached only while the rejecting pool is still the
                                                // current one; if another rejection already replaced
                                                // it, this task is not resubmitted. The class lock
                                                // is reentrant, so the nested getOrCreate call takes
                                                // it again.
                                                synchronized (ThreadPoolManager.class) {
                                                    // Clearing first matters: getOrCreateLogThreadPool
                                                    // rebuilds only when it reads null, and would
                                                    // otherwise hand back the pool just shut down.
                                                    setLogThreadPool(null);
                                                    setLogThreadPool(getOrCreateLogThreadPool());
                                                    // submit wraps the task in a future, so an exception
                                                    // it throws is kept in that future instead of
                                                    // reaching the worker thread.
                                                    getLogThreadPool().submit(r);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                    );
                }
                current = logThreadPool;
            }
        }
        LogEx.logInfo(tag, "Log Thread pool status,core pool size:" + current.getCorePoolSize()
                + " , max pool size:" + current.getMaximumPoolSize() + " ,activity count:" + current.getActiveCount()
                + " ,task count:" + current.getTaskCount() + ",complete task count:" + current.getCompletedTaskCount());
        return current;
    }

    public static ThreadPoolExecutor getOrCreatePollingThreadPool() {
        ThreadPoolExecutor current = pollingThreadPool;
        if (current == null) {
            synchronized (ThreadPoolManager.class) {
                if (pollingThreadPool == null || pollingThreadPool.isShutdown()) {
                    ArrayBlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<>(2);
                    // 5 core threads, a queue of 2 and a maximum of 20 hold 22 tasks at once (5
                    // running, 2 waiting, 15 on extra threads); the 23rd concurrent task is
                    // rejected. Extra threads end after 10 seconds idle.
                    pollingThreadPool = new ThreadPoolExecutor(5, 20, 10, TimeUnit.SECONDS,
                            workQueue, newThreadFactory(),
                            new RejectedExecutionHandler() {
                                @Override
                                public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                                    LogEx.logError(getTag(), "rejectedExecution");
                                    if (executor != null) {
                                        try {
                                            if (!executor.isShutdown()) {
                                                synchronized (ThreadPoolManager.class) {
                                                    LogEx.logError(getTag(), "rejectedExecution,shutdown data thread pool");
                                                    executor.shutdown();
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        } finally {
                                            if (executor == getPollingThreadPool()) {
                                                synchronized (ThreadPoolManager.class) {
                                                    setPollingThreadPool(null);
                                                    setPollingThreadPool(getOrCreatePollingThreadPool());
                                                    getPollingThreadPool().submit(r);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                    );
                }
                current = pollingThreadPool;
            }
        }
        // Unlike the log pool's line, this one also prints the pool's toString, which for
        // ThreadPoolExecutor includes its run state and counts.
        LogEx.logInfo(tag, "Polling Thread pool status:" + current + ",core pool size:" + current.getCorePoolSize()
                + " ,max pool size:" + current.getMaximumPoolSize() + " ,activity count:" + current.getActiveCount()
                + " ,task count:" + current.getTaskCount() + ",complete task count:" + current.getCompletedTaskCount());
        return current;
    }

    public static ThreadPoolExecutor getOrCreateDataThreadPool() {
        ThreadPoolExecutor current = dataThreadPool;
        if (current == null) {
            synchronized (ThreadPoolManager.class) {
                if (dataThreadPool == null || dataThreadPool.isShutdown()) {
                    ArrayBlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<>(2);
                    // 5 core threads, a queue of 2 and 5 extra threads hold 12 tasks; the 13th
                    // concurrent one is rejected. Extra threads stay 100 seconds idle, the longest
                    // of the three pools.
                    dataThreadPool = new ThreadPoolExecutor(5, 10, 100, TimeUnit.SECONDS,
                            workQueue, newThreadFactory(),
                            new RejectedExecutionHandler() {
                                @Override
                                public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                                    LogEx.logError(getTag(), "rejectedExecution");
                                    if (executor != null) {
                                        try {
                                            if (!executor.isShutdown()) {
                                                synchronized (ThreadPoolManager.class) {
                                                    LogEx.logError(getTag(), "rejectedExecution,shutdown data thread pool");
                                                    executor.shutdown();
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        } finally {
                                            if (executor == getDataThreadPool()) {
                                                synchronized (ThreadPoolManager.class) {
                                                    setDataThreadPool(null);
                                                    // Cleared first so getOrCreateDataThreadPool sees
                                                    // null and builds a replacement rather than
                                                    // returning the shut-down pool.
                                                    setDataThreadPool(getOrCreateDataThreadPool());
                                                    getDataThreadPool().submit(r);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                    );
                }
                current = dataThreadPool;
            }
        }
        LogEx.logInfo(tag, "Data Thread pool status:" + current + ",core pool size:" + current.getCorePoolSize()
                + " ,max pool size:" + current.getMaximumPoolSize() + " ,activity count:" + current.getActiveCount()
                + " ,task count:" + current.getTaskCount() + ",complete task count:" + current.getCompletedTaskCount());
        return current;
    }

    public static String getTag() {
        return tag;
    }

    /**
     * Each setter returns its argument so a handler can store and use a pool in one expression;
     * none takes a lock, so the handlers call them inside the class lock.
     */
    public static ThreadPoolExecutor setDataThreadPool(ThreadPoolExecutor dataThreadPool) {
        ThreadPoolManager.dataThreadPool = dataThreadPool;
        return dataThreadPool;
    }

    public static ThreadPoolExecutor getDataThreadPool() {
        return dataThreadPool;
    }

    public static ThreadPoolExecutor setPollingThreadPool(ThreadPoolExecutor pollingThreadPool) {
        ThreadPoolManager.pollingThreadPool = pollingThreadPool;
        return pollingThreadPool;
    }

    public static ThreadPoolExecutor getPollingThreadPool() {
        return pollingThreadPool;
    }

    public static ThreadPoolExecutor setLogThreadPool(ThreadPoolExecutor logThreadPool) {
        ThreadPoolManager.logThreadPool = logThreadPool;
        return logThreadPool;
    }

    public static ThreadPoolExecutor getLogThreadPool() {
        return logThreadPool;
    }

    public static class NamedThreadFactory implements ThreadFactory {
        /**
         * Static, so each new factory takes the next number; because every pool build creates its
         * own factory, the third factory built names its second thread with 3-thread-2 after the
         * prefix.
         */
        public static final AtomicInteger poolNumber = new AtomicInteger(1);
        public final ThreadGroup group;
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final String namePrefix;

        public NamedThreadFactory() {
            // Threads join the security manager's group when one is installed, else the group of
            // the thread that built the factory.
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            namePrefix = "mangli-" +
                    poolNumber.getAndIncrement() +
                    "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement(),
                    0);
            // A new thread inherits daemon status and priority from the thread creating it; both
            // are reset so pool threads are always non-daemon at normal priority.
            if (t.isDaemon())
                t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY)
                t.setPriority(Thread.NORM_PRIORITY);
            return t;
        }
    }

    public static ThreadFactory  newThreadFactory() {
        return new NamedThreadFactory();
    }
}
