/*
 * Produces a task's result on a worker thread; the progress reporter it receives may be null.
 */
package com.cyvenor.task;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

public interface TaskLoader<Param, ResultType> {
    @WorkerThread
    TaskResult<ResultType> load(@Nullable ProgressReporter progressNotify, Param param);
}
