/*
 * Synchronous handler used by TaskManager's worker pass, where handle runs only when canHandle
 * returns true.
 */
package com.cyvenor.task;

public interface TaskWorker<Param, ResultType> {
    ResultType handle(Param param);

    boolean canHandle(Param param);

    void accept(Param param, ResultType result);
}
