/*
 * Central entry for running background work. It keeps a fixed pool of three threads for general
 * tasks, a one-thread low-priority pool for log tasks, and a single HandlerThread that serves as
 * the fallback and as the timer for releasing everything. All three are created lazily with
 * double-checked locking on the class. While the app is in the background, each execute or
 * runOnHandler call pushes back an idle release. releaseTask shuts them down and nulls the fields,
 * so the next use recreates them.
 */
package app.thread2;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程操作入口
 */
public class ThreadManager2 {

    /**
     * Each of these is created lazily by its getter and reset to null by releaseTask.
     */
    public static ExecutorService executorService;

    public static ThreadPoolExecutor threadPool;

    public static HandlerThread handlerThread;
    public static Handler handler;
    /**
     * Stays false until setForeground(true); while it is false, rescheduleIdleRelease arms
     * releaseTask.
     */
    public static boolean foreground;

    public static ExecutorService obtainExecutorService() {
        if (executorService == null) {
            synchronized (ThreadManager2.class) {
                if (executorService == null) {
                    executorService = Executors.newFixedThreadPool(3);
                }
            }
        }
        return executorService;
    }

    public static Handler getSingleThreadHandler() {
        if (handler == null) {
            synchronized (ThreadManager2.class) {
                if (handler == null) {
                    // The handler is bound to this dedicated thread's Looper, so posted work runs
                    // serially off the caller's thread.
                    handlerThread = ThreadUtil.createHandlerThread("SingleThreadControl");
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
        return handler;
    }

    public static ThreadPoolExecutor getThreadPool() {
        if (threadPool == null) {
            synchronized (ThreadManager2.class) {
                if (threadPool == null) {
                    // Core size 0, at most 1 thread and a 30-slot queue: tasks wait in the queue,
                    // one thread runs them, and that thread ends after 10 seconds idle.
                    threadPool = new ThreadPoolExecutor(
                            0,
                            1,
                            10,
                            TimeUnit.SECONDS,
                            new ArrayBlockingQueue<Runnable>(30),
                            new ThreadFactory() {
                                @Override
                                public Thread newThread(Runnable target) {
                                    Thread thread = new Thread(target);
                                    thread.setPriority(Thread.MIN_PRIORITY);
                                    return thread;
                                }
                            },
                            new ThreadPoolExecutor.DiscardOldestPolicy());
                    // This handler replaces the DiscardOldestPolicy passed above. Once the thread
                    // is busy and 30 tasks are queued, a new task is dropped without an exception.
                    threadPool.setRejectedExecutionHandler(new RejectedExecutionHandler() {
                        @Override
                        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                        }
                    });
                }
            }
        }
        return threadPool;
    }

    /**
     * Going to the foreground cancels the pending release; going to the background arms it for 5
     * minutes.
     */
    public static void setForeground(boolean foreground) {
        ThreadManager2.foreground = foreground;
        if (foreground) {
            rescheduleIdleRelease();
        } else {
            scheduleLongRelease();
        }
    }

    public static void executeInThreadPool(Runnable runnable) {
        ThreadPoolExecutor pool = getThreadPool();
        // releaseTask nulls the pool rather than leaving it shut down, so getThreadPool builds a
        // new one. This check skips a pool that is shut down but still referenced.
        if (!pool.isShutdown()) {
            pool.execute(runnable);
        }
    }


    /**
     * Log-typed runnables go to the one-thread pool. Everything else goes to the three-thread
     * pool, and falls back to the serial handler if that pool is shut down or rejects the task. A
     * null runnable still reschedules the release but runs nothing.
     */
    public static void execute(Runnable runnable) {
        rescheduleIdleRelease();
        if (runnable != null) {
            // The type is compared by equals against TYPE_LOG, so a plain Runnable or a
            // TypedRunnable of another type takes the general path.
            if (runnable instanceof TypedRunnable
                    && TypedRunnable.TYPE_LOG.equals(((TypedRunnable) runnable).getRunnableType())) {
                executeInThreadPool(runnable);
            } else {
                ExecutorService service = obtainExecutorService();
                if (service != null && !service.isShutdown()) {
                    try {
                        service.execute(runnable);
                    } catch (RejectedExecutionException e) {
                        runOnHandler(runnable);
                    }
                } else {
                    runOnHandler(runnable);
                }
            }
        }
    }


    /**
     * Posts to the single HandlerThread so tasks run one after another in posting order. It runs
     * the task inline on the caller only if no handler is available.
     */
    public static void runOnHandler(Runnable runnable) {
        rescheduleIdleRelease();
        if (runnable != null) {
            Handler handler = getSingleThreadHandler();
            if (handler != null) {
                handler.post(runnable);
            } else {
                runnable.run();
            }
        }
    }

    /**
     * Runs on the handler thread after the idle delay. It interrupts the three-thread pool's tasks
     * and discards its queue, quits the handler thread through ThreadUtil and shuts down the log
     * pool. Every field is then nulled so the getters recreate fresh instances on next use.
     */
    public static Runnable releaseTask = new Runnable() {
        @Override
        public void run() {
            ExecutorService service = getExecutorService();
            if (service != null) {
                List<Runnable> runnables = service.shutdownNow();
                if (runnables != null) {
                    runnables.size();
                }
            }
            setExecutorService(null);

            ThreadUtil.quitHandlerThread(getHandlerThread());
            setHandlerThread(null);
            setHandler(null);

            if(threadPool!=null) {
                threadPool.shutdownNow();
            }
            threadPool =null;
        }
    };

    /**
     * Always removes the pending release first, so at most one is queued. In the background it
     * reposts the release for 10 minutes, so each call restarts the countdown. The call also
     * recreates the handler thread if it was released.
     */
    public static void rescheduleIdleRelease() {
        Handler handler = getSingleThreadHandler();
        if (handler != null) {
            handler.removeCallbacks(releaseTask);

            if (!foreground) {
                handler.postDelayed(releaseTask, 10 * 60 * 1000); // 10 min
            }
        }
    }

    /**
     * Unlike rescheduleIdleRelease, this arms the release whatever the foreground flag says, with
     * the shorter 5-minute delay.
     */
    public static void scheduleLongRelease() {
        Handler handler = getSingleThreadHandler();
        if (handler != null) {
            handler.removeCallbacks(releaseTask);

            handler.postDelayed(releaseTask, 5 * 60 * 1000); // 5 min
        }
    }

    public static ExecutorService getExecutorService() {
        return executorService;
    }

    /**
     * releaseTask uses these setters to null the shared fields; each returns its argument.
     */
    public static ExecutorService setExecutorService(ExecutorService executorService) {
        ThreadManager2.executorService = executorService;
        return executorService;
    }

    public static HandlerThread getHandlerThread() {
        return handlerThread;
    }

    public static HandlerThread setHandlerThread(HandlerThread handlerThread) {
        ThreadManager2.handlerThread = handlerThread;
        return handlerThread;
    }

    public static Handler setHandler(Handler handler) {
        ThreadManager2.handler = handler;
        return handler;
    }
}
