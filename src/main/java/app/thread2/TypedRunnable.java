/*
 * A Runnable carrying a type string; ThreadManager2.execute sends TYPE_LOG ones to the log pool,
 * others to the general pool.
 */
package app.thread2;

/**
 * 可以根据Runnable的类型进行不同的调度。
 */
public class TypedRunnable implements Runnable {
    public String type;

    public static String TYPE_BIZ = "business";
    public static String TYPE_LOG = "log";

    public TypedRunnable(String type) {
        this.type = type;
    }

    public String getRunnableType(){
        return type;
    }

    @Override
    public void run() {

    }
}
