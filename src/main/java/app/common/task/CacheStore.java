package app.common.task;

import androidx.annotation.WorkerThread;

/**
 * Stored results of requests: TaskManager looks a request up (contains, get) before it runs, and
 * LoadTask stores each good result (put). All calls run off the main thread.
 */
public interface CacheStore<Param, ResultType> {

    @WorkerThread
    boolean contains(Param param);

    @WorkerThread
    ResultType get(Param param);

    @WorkerThread
    void put(Param param, ResultType result);
}
