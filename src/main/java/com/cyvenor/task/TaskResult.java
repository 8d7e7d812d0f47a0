package com.cyvenor.task;

/**
 * What a TaskLoader hands back: the value, the extra object that goes with it (for a request, its
 * trace), the error that ended the load, whether the value may be stored by the item's worker, and
 * whether the rest of the chain is to be skipped.
 */
public class TaskResult<ResultType> {
    public ResultType value;
    public Object extra;
    public Throwable error;
    public boolean cacheable;
    public boolean noRetry;

    public TaskResult(ResultType value) {
        this.value = value;
    }

    public TaskResult(ResultType value, Object extra, Throwable error) {
        this.value = value;
        this.extra = extra;
        this.error = error;
    }
}
