/*
 * Lazily built process-wide executor for CPU work. Tasks are wrapped in PriorityTask so the
 * priority queue hands out higher priorities first. Every execute overload goes to the singleton's
 * executor, whichever instance it is called on. Tasks rejected while the pool is running pass to
 * IoThreadPool; after shutdown they are dropped.
 */
package app.thread;

import com.elvitia.basecore.thread.GlobalThreadPriority;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.common.DensityUtils;

public class CpuThreadPool {
    public static final long KEEP_ALIVE_SECONDS = 30L;
    public static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;
    public static final int QUEUE_CAPACITY = 100; // 队列容量
    public java.util.concurrent.ThreadPoolExecutor executor;
    public static volatile CpuThreadPool instance;

    public static String threadName = "GlobalThreadCpu";

    public CpuThreadPool() {
        int corePoolSize = computeCorePoolSize();
        // With 8 CPUs, core = max(4, 9) = 9 and max = 9*4+1 = 37. With 2 CPUs, core is 4 and max
        // is 17.
        int maxPoolSize = corePoolSize * 4 + 1;

        // 100 is the queue's initial capacity; elements are ordered by PriorityTask.compareTo.
        PriorityBlockingQueue<Runnable> workQueue = new PriorityBlockingQueue<>(QUEUE_CAPACITY);
        executor = new PriorityThreadPoolExecutor(
                corePoolSize,
                maxPoolSize,
                KEEP_ALIVE_SECONDS,
                KEEP_ALIVE_UNIT,
                workQueue,
                new NamedThreadFactory(threadName),
                new IoFallbackHandler()
        );
    }

    public static CpuThreadPool getInstance() {
        // Double-checked locking: the volatile field makes the fully built instance visible to
        // other threads.
        if (instance == null) {
            synchronized (CpuThreadPool.class) {
                if (instance == null) {
                    instance = new CpuThreadPool();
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
    /**
     * 计算核心线程数
     */
    public final int computeCorePoolSize() {
        int cpuCount = DensityUtils.getCpuCount();
        return Math.max(4, cpuCount + 1);  // 最低4线程
    }

    /**
     * An inner class, so each handler keeps a reference to its enclosing CpuThreadPool.
     */
    public class IoFallbackHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            if (!executor.isShutdown()) {
                IoThreadPool.getInstance().execute(r);
            }
        }
    }

    public void execute(Runnable runnable) {
        // NORMAL maps to priority 4 in PriorityTask.
        CpuThreadPool.getInstance().executor.execute(new PriorityTask(runnable, GlobalThreadPriority.NORMAL));
    }
    public void execute(Runnable runnable, GlobalThreadPriority priority) {
        CpuThreadPool.getInstance().executor.execute(new PriorityTask(runnable, priority));
    }
    public void execute(PriorityTask priorityTask) {
        CpuThreadPool.getInstance().executor.execute(priorityTask);
    }

    public ThreadPoolExecutor getExecutor(){
        return executor;
    }
}
