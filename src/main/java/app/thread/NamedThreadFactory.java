/*
 * Creates pool threads named from a shared prefix plus a counter that starts at 1. For example,
 * the first GlobalThreadIo thread ends in -thread-1.
 */
package app.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;

    public final ThreadGroup group;

    public NamedThreadFactory(String name) {
        SecurityManager s = System.getSecurityManager();
        group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        namePrefix = "mgtv-" + name + "-thread-";
    }

    @Override
    public Thread newThread(Runnable r) {
        // A stack size of 0 means the platform default. New threads inherit daemon status and
        // priority from their creator, so both are reset to non-daemon and normal.
        Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        if (t.getPriority() != Thread.NORM_PRIORITY) {
            t.setPriority(Thread.NORM_PRIORITY);
        }
        return t;
    }

}
