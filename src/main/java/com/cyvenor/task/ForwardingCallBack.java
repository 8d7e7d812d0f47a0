/*
 * Forwards every TaskListener callback, with its arguments and return value unchanged, to the
 * listener held in target. A subclass can override a single method to intercept that callback and
 * still inherit forwarding for the rest.
 */
package com.cyvenor.task;

import androidx.annotation.NonNull;

public class ForwardingCallBack<ResultType> implements TaskListener<ResultType> {
    /**
     * Public and reassignable, so swapping it redirects every later callback to the new listener;
     * a null value makes each method throw.
     */
    public TaskListener<ResultType> target;

    public ForwardingCallBack(@NonNull TaskListener<ResultType> target) {
        this.target = target;
    }

    @Override
    public void onFinish(ResultType result, Object exChangeBean, Throwable e) {
        target.onFinish(result, exChangeBean, e);
    }

    @Override
    public void cancel() {
        target.cancel();
    }

    @Override
    public void onProgressUpdate(Integer... progress) {
        target.onProgressUpdate(progress);
    }

    @Override
    public boolean isCancelled() {
        return target.isCancelled();
    }

    @Override
    public void onFinishUi(ResultType result, Object exChangeBean, Throwable e) {
        target.onFinishUi(result, exChangeBean, e);
    }

    @Override
    public void onFinishBackground(ResultType result, Object exChangeBean, Throwable e) {
        target.onFinishBackground(result, exChangeBean, e);
    }

    @Override
    public void onCacheResult(ResultType result) {
        target.onCacheResult(result);
    }

    @Override
    public void onPreExecute() {
        target.onPreExecute();
    }

    @Override
    public boolean isFailure(ResultType result, Object exChangeBean, Throwable e) {
        return target.isFailure(result, exChangeBean, e);
    }

    @Override
    public void onCancelled() {
        target.onCancelled();
    }
}
