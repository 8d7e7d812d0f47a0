/*
 * Lifecycle callbacks for one task. Methods marked UiThread are meant for the main thread;
 * onFinishBackground, onCacheResult and onCancelled carry no thread annotation.
 */
package com.cyvenor.task;

import androidx.annotation.UiThread;

public interface TaskListener<ResultType> {

    @UiThread
    void onFinish(ResultType result, Object param, Throwable error);

    void onFinishBackground(ResultType result, Object param, Throwable error);

    @UiThread
    void onFinishUi(ResultType result, Object param, Throwable error);

    /**
     * TaskManager's worker pass calls this with any non-null result the item's worker produced.
     */
    void onCacheResult(ResultType result);

    @UiThread
    void onPreExecute();

    @UiThread
    boolean isCancelled();

    @UiThread
    boolean isFailure(ResultType result, Object param, Throwable error);

    @UiThread
    void cancel();

    @UiThread
    void onProgressUpdate(Integer... progress);

    void onCancelled();
}
