/*
 * Receives a task's lifecycle events: start, progress, intermediate and final results, completion,
 * finish and cancellation. Most methods are marked for the UI thread, but onIntermediate, onResult
 * and onCancelled carry no thread annotation.
 */
package app.common.task;

import androidx.annotation.UiThread;

public interface TaskCallback<ResultType> {
    @UiThread
    void onComplete(ResultType result, Object source, Throwable error);

    @UiThread
    void cancel();

    @UiThread
    void onProgress(Integer... values);

    @UiThread
    boolean isCancelled();

    @UiThread
    void onFinished(ResultType result, Object source, Throwable error);

    void onIntermediate(ResultType result, Object source, Throwable error);

    void onResult(ResultType result);

    @UiThread
    void onStart();
    @UiThread
    boolean hasError(ResultType result, Object source, Throwable error);
    void onCancelled();
}
