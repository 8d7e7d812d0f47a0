/*
 * No-op base for TaskListener: a result counts as a failure only when error is non-null, and
 * cancel just sets the flag that isCancelled reports. onFinishBackground is left abstract, so
 * every subclass must supply it, as TaskManager's worker-pass listener does.
 */
package com.cyvenor.task;

public abstract class SimpleTaskListener<ResultType> implements TaskListener<ResultType> {
    public boolean cancelled;

    @Override
    public void onFinish(ResultType result, Object param, Throwable error) {
    }

    @Override
    public void onFinishUi(ResultType result, Object param, Throwable error) {
    }

    @Override
    public void onCacheResult(ResultType result) {
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isFailure(ResultType result, Object param, Throwable error) {
        return error != null;
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void onProgressUpdate(Integer... progress) {
    }

    @Override
    public void onCancelled() {
    }
}
