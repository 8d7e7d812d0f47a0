/*
 * Callbacks a controller receives: results with launcher and items, errors as TaskKey, start and
 * retry checks, and stage hooks.
 */
package com.cyvenor.task;

import java.util.List;

public interface TaskController<Param, ResultType> {
    void onResult(HttpTaskLauncher launcher, List<? extends TaskItem<Param, ResultType>> requestList);

    void onError(TaskKey errorType);

    boolean canStart(List<? extends TaskItem<Param, ResultType>> leakedItems);
    boolean canRetry(List<? extends TaskItem<Param, ResultType>> leakedItems);

    void onPrepare();

    void onRun();

    void onFinish();

    void hide();

}
