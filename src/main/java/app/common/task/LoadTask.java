package app.common.task;

import android.os.AsyncTask;

import androidx.annotation.Nullable;

/**
 * Runs one TaskRequest: its loader off the main thread (or on the calling thread through runSync),
 * then its callback. When the request is done and has a next one, the runner is asked to start it
 * (Callback2.onRetry); when the chain ends or is cancelled, the runner is told (Callback2.onFinish).
 */
public class LoadTask<Param, ResultType> extends AsyncTask<Param, Integer, LoadResult<ResultType>> implements ProgressListener {

    /**
     * Starts the next request of a chain and hears when the chain is over.
     */
    public interface Callback2<Param, ResultType> {

        void onRetry(TaskRequest<Param, ResultType> request, boolean serial);

        void onFinish();
    }

    public final TaskRequest<Param, ResultType> request;
    @Nullable
    public final ProgressView dialog;
    @Nullable
    public final Callback2<Param, ResultType> runner;
    public final boolean serial;
    /**
     * Dialog progress when this request started; its own weight is added on top of it.
     */
    public int startProgress;
    public Throwable loadError;
    public boolean sync;

    public LoadTask(TaskRequest<Param, ResultType> request, @Nullable ProgressView dialog,
                    @Nullable Callback2<Param, ResultType> runner, boolean serial) {
        this.request = request;
        this.dialog = dialog;
        this.runner = runner;
        this.serial = serial;
    }

    /**
     * Runs the whole task on the calling thread.
     */
    public void runSync(Param param) {
        sync = true;
        onPreExecute();
        LoadResult<ResultType> result = isCancelled() ? null : doInBackground(param);
        if (isCancelled() || callbackCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
    }

    public final boolean callbackCancelled() {
        return request.callback != null && request.callback.isCancelled();
    }

    @Override
    protected void onPreExecute() {
        if (dialog != null) {
            startProgress = dialog.getProgress();
        }
        if (request.callback != null) {
            request.callback.onStart();
        }
    }

    @SafeVarargs
    @Override
    protected final LoadResult<ResultType> doInBackground(Param... params) {
        Param param = params != null && params.length > 0 ? params[0] : request.param;
        try {
            if (request.delayMillis > 0) {
                Thread.sleep(request.delayMillis);
            }
            if (request.loader == null || isCancelled() || callbackCancelled()) {
                return null;
            }
            LoadResult<ResultType> result = request.loader.load(this, param);
            // A good result is stored for the next lookup, and the callback sees it here, off the
            // main thread, before onComplete.
            if (result != null && request.worker != null && result.result != null && result.error == null) {
                request.worker.put(param, result.result);
            }
            if (result != null && request.callback != null) {
                request.callback.onIntermediate(result.result, result.source, result.error);
            }
            return result;
        } catch (Throwable e) {
            loadError = e;
            return null;
        }
    }

    /**
     * Progress of this request, values[0] in percent of its weight.
     */
    @Override
    public void onProgress(Integer... values) {
        if (sync) {
            onProgressUpdate(values);
        } else {
            publishProgress(values);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (dialog != null && values != null && values.length > 0 && values[0] != null) {
            dialog.setProgress(startProgress + request.weight * values[0] / 100);
        }
        if (request.callback != null) {
            request.callback.onProgress(values);
        }
    }

    @Override
    protected void onPostExecute(LoadResult<ResultType> loadResult) {
        if (callbackCancelled()) {
            onCancelled(loadResult);
            return;
        }
        ResultType result = loadResult == null ? null : loadResult.result;
        Object source = loadResult == null ? null : loadResult.source;
        Throwable error = loadResult != null && loadResult.error != null ? loadResult.error : loadError;
        if (dialog != null) {
            dialog.setProgress(startProgress + request.weight);
        }
        TaskCallback<ResultType> callback = request.callback;
        if (callback != null) {
            callback.onFinished(result, source, error);
            callback.onComplete(result, source, error);
        }
        if (request.next != null && runner != null) {
            runner.onRetry(request.next, serial);
        } else {
            finishChain();
        }
    }

    @Override
    protected void onCancelled(LoadResult<ResultType> loadResult) {
        TaskCallback<ResultType> callback = request.callback;
        if (callback != null) {
            callback.onFinished(loadResult == null ? null : loadResult.result,
                    loadResult == null ? null : loadResult.source,
                    loadResult != null && loadResult.error != null ? loadResult.error : loadError);
            callback.onCancelled();
        }
        finishChain();
    }

    public final void finishChain() {
        if (dialog != null) {
            dialog.hide();
        }
        if (runner != null) {
            runner.onFinish();
        }
    }
}
