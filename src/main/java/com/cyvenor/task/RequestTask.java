/*
 * Runs one TaskItem on an AsyncTask: after an optional sleep of request.timestamp milliseconds,
 * the item's loader produces a TaskResult in the background, the worker receives cacheable
 * successful values, and the listener is told on both the background and the UI side. On the UI
 * thread the task advances the optional ProgressView by the item's weight, then hands control back
 * through Callback2, either onRetry with request.next or onStart. executeSync runs the same steps
 * on the calling thread.
 */
package com.cyvenor.task;

import android.os.AsyncTask;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 请求任务
 */
public class RequestTask<Param, ResultType> extends AsyncTask<Param, Integer, TaskResult<ResultType>> {
    public TaskItem<Param, ResultType> request;
    public ProgressView loadingDialog;
    public Callback2<Param, ResultType> callback;
    public boolean cancelled = false;
    /**
     * 是否在失败时做重试处理
     */
    public boolean retryOnFailure;

    /**
     * Exposes AsyncTask's protected publishProgress to the loader, which receives it in
     * doInBackground; updates reach onProgressUpdate on the UI thread.
     */
    public ProgressReporter progressPublisher = new ProgressReporter() {
        @Override
        public void publishProgress(Integer... progress) {
            RequestTask.this.publishProgress(progress);
        }
    };

    public RequestTask(@NonNull TaskItem<Param, ResultType> request, @Nullable ProgressView loadingDialog
            , @NonNull Callback2<Param, ResultType> callback, boolean retryOnFailure) {
        this.request = request;
        this.loadingDialog = loadingDialog;
        this.callback = callback;
        this.retryOnFailure = retryOnFailure;
    }

    /**
     * Drops the dialog and the item's listener so no later step notifies them; onCancelled calls
     * it last.
     */
    public final void clearReferences() {
        this.loadingDialog = null;
        this.request.listener = null;
    }

    @Override
    public TaskResult<ResultType> doInBackground(Param... params) {
        // Waits request.timestamp milliseconds before loading; an interrupt during the wait
        // returns a null result.
        if (request.timestamp > 0) {
            try {
                Thread.sleep(request.timestamp);
            } catch (InterruptedException e) {
                return null;
            }
        }
        TaskListener<ResultType> taskListener = request.listener;
        // The listener is told of a cancel here, and loading still proceeds below.
        if (taskListener != null && isCancelled()) {
            taskListener.onCancelled();
        }

        if (request.loader != null) {
            // Only params[0] is passed to the loader and worker, so at least one param is needed.
            TaskResult<ResultType> data = request.loader.load(progressPublisher, params[0]);
            // The worker receives only values marked cacheable, non-null and free of error.
            if (request.worker != null && data != null && data.cacheable && data.value != null && data.error == null) {
                request.worker.accept(params[0], data.value);
            }

            if (taskListener != null && data != null) {
                taskListener.onFinishBackground(data.value, data.extra, data.error);
            }
            return data;
        }
        return null;
    }

    /**
     * 在当前线程同步执行任务
     */
    @SafeVarargs
    public final void executeSync(Param... params) {
        // Runs the hooks in AsyncTask's order on the calling thread; a cancel() seen after the
        // load sends the result to onCancelled instead of onPostExecute.
        onPreExecute();
        TaskResult<ResultType> result = doInBackground(params);
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
    }

    @CallSuper
    @Override
    public void onCancelled(TaskResult<ResultType> result) {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
        if (request.listener != null) {
            if (result == null) {
                request.listener.onFinishUi(null, null, null);
            } else {
                request.listener.onFinishUi(result.value, result.extra, result.error);
            }
        }
        clearReferences();
    }

    @CallSuper
    @Override
    public void onPostExecute(TaskResult<ResultType> result) {
        boolean cancelDispatch = false;
        if (request.listener != null) {
            if (result == null) {
                request.listener.onFinish(null, null, null);
            } else {
                request.listener.onFinish(result.value, result.extra, result.error);
            }
            // The listener can stop the chain here: a true isCancelled skips request.next and
            // calls onStart.
            cancelDispatch = request.listener.isCancelled();
        }
        if (loadingDialog != null) {
            // Adds this item's share, weight*100/total, in integer division: weight 1 with total 4
            // adds 25.
            loadingDialog.setProgress(loadingDialog.getProgress() + request.weight * 100 / loadingDialog.getTotal());
        }
        TaskItem<Param, ResultType> next = request.next;
        if (next == null && loadingDialog != null) {
            loadingDialog.hide();
        }
        // noRetry in the result also stops the chain; otherwise request.next goes to onRetry with
        // retryOnFailure, and with no next item onStart is called.
        if (cancelDispatch || (result != null && result.noRetry)) {
            this.callback.onStart();
            if (loadingDialog != null) {
                loadingDialog.hide();
            }
        } else {
            if (next != null) {
                this.callback.onRetry(next, retryOnFailure);
            } else {
                this.callback.onStart();
            }
        }
    }

    @CallSuper
    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (loadingDialog != null) {
            // Scales a loader report by the item weight: 50 with weight 2 and total 4 adds 25.
            loadingDialog.setProgress(loadingDialog.getProgress() + values[0] * request.weight / loadingDialog.getTotal());
        }
    }

    @CallSuper
    @Override
    public void onPreExecute() {
        if (request.listener != null) {
            request.listener.onPreExecute();
        }
    }

    public interface Callback2<Param, ResultType> {
        void onStart();

        void onRetry(TaskItem<Param, ResultType> request, boolean retryOnFailure);
    }
}
