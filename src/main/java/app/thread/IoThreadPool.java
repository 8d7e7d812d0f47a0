/*
 * Lazily built process-wide executor for blocking work, with no core threads and up to 64 workers
 * that end after 60 idle seconds. The hand-off queue stores nothing, so each task starts on an
 * idle or a new thread. Once 64 threads are busy, further tasks go to BacklogRejectionPolicy,
 * which runs them one at a time on its single thread.
 */
package app.thread;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class IoThreadPool {
    public java.util.concurrent.ThreadPoolExecutor executor;
    public static volatile IoThreadPool instance;

    public static final int CORE_POOL_SIZE = 0;
    public static final int MAX_POOL_SIZE = 64;
    public static final long KEEP_ALIVE_SECONDS = 60L;
    public static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS; // 60秒回收空闲线程

    public static String threadName = "GlobalThreadIo";

    public IoThreadPool() {
        SynchronousQueue<Runnable> workQueue = new SynchronousQueue<>();  // 直接提交给工作线程
        executor = new java.util.concurrent.ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                KEEP_ALIVE_SECONDS,
                KEEP_ALIVE_UNIT,
                workQueue,
                new NamedThreadFactory(threadName),
                new BacklogRejectionPolicy()
        );
    }

    public static IoThreadPool getInstance() {
        if (instance == null) {
            synchronized (IoThreadPool.class) {
                if (instance == null) {
                    instance = new IoThreadPool();
                }
            }
        }
        return instance;
    }

    public void shutdown() {
        if (executor != null) {
            executor.shutdown();
        }
    }

    public void execute(Runnable runnable) {
        // Always uses the singleton's executor, including when CpuThreadPool's fallback calls it.
        IoThreadPool.getInstance().executor.execute(runnable);
    }

    public ThreadPoolExecutor getExecutor(){
        return executor;
    }
}
