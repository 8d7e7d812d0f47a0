/*
 * Lazily creates three process-wide executors and wraps a main-looper Handler. Each getter uses
 * double-checked locking on the class, with volatile fields, so the first caller builds the pool
 * and later callers read it without taking the lock. All pools use daemon threads named by a
 * counter per pool. execute and post are shortcuts to the common pool and the main handler.
 */
package com.rallerel.imgo.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared threads: the main-thread handler, a pool for general background work, one for
 * network requests and a single thread for statistics, so reports keep their order.
 */
public class ThreadManager {
    /**
     * Bound to the main looper when the class loads, so posts from any thread run on the main
     * thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static volatile ExecutorService sCommonExecutor;
    private static volatile ExecutorService sNetworkExecutor;
    private static volatile ExecutorService sStatisticsExecutor;

    /**
     * Each factory has its own counter, so each pool numbers its threads from 1, for example
     * "network-1" to "network-4".
     */
    private static ThreadFactory factory(final String name) {
        final AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            // Daemon threads do not keep the process from exiting.
            thread.setDaemon(true);
            return thread;
        };
    }

    public static ExecutorService getCommonExecutorService() {
        if (sCommonExecutor == null) {
            synchronized (ThreadManager.class) {
                // Second check inside the lock: if two threads both pass the outer check, only the
                // first creates the pool. Without it, the second would replace the first's pool.
                if (sCommonExecutor == null) {
                    // A cached pool reuses idle threads and adds new ones without limit when all
                    // are busy.
                    sCommonExecutor = Executors.newCachedThreadPool(factory("common"));
                }
            }
        }
        return sCommonExecutor;
    }

    public static ExecutorService getNetWorkExecutorService() {
        if (sNetworkExecutor == null) {
            synchronized (ThreadManager.class) {
                if (sNetworkExecutor == null) {
                    // At most 4 network tasks run at once; further tasks wait in the pool's queue.
                    sNetworkExecutor = Executors.newFixedThreadPool(4, factory("network"));
                }
            }
        }
        return sNetworkExecutor;
    }

    public static ExecutorService getStatisticsThreadPool() {
        if (sStatisticsExecutor == null) {
            synchronized (ThreadManager.class) {
                if (sStatisticsExecutor == null) {
                    // A single thread runs tasks one at a time in the order they were submitted.
                    sStatisticsExecutor = Executors.newSingleThreadExecutor(factory("statistics"));
                }
            }
        }
        return sStatisticsExecutor;
    }

    /** Runs in the background pool. */
    public static void execute(Runnable runnable) {
        getCommonExecutorService().execute(runnable);
    }

    /** Runs on the main thread, after the work already queued there. */
    public static void post(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    public static void post(Runnable runnable, long delayMs) {
        // The delay is in milliseconds; the runnable runs on the main thread after that delay.
        MAIN_HANDLER.postDelayed(runnable, delayMs);
    }

    public static boolean checkMainThread() {
        // Looper.myLooper returns null on threads without a looper, so those threads get false.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
