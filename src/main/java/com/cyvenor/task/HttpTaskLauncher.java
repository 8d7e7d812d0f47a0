/*
 * Configures HTTP tasks and hands them to a TaskManager to run. The with* methods store one-shot
 * options on the launcher. Each request* method builds a task through HttpRequestFactory, and
 * applyRequestConfig copies the pending options onto the task's engine and request, then resets
 * them. The task then runs through executeAll, which can wrap listeners so a TaskController sees
 * start, failure and success, or through executeListWithMessage, which drives the shared progress
 * dialog. Options live on the instance, not on each call, so all with* calls for a request must
 * come before its request* call and apply to that request only.
 */
package com.cyvenor.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.task.http.BitmapCallBack;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpChannel;
import com.cyvenor.task.http.HttpDiskCache;
import com.velrelor.task.http.HttpParams;
import com.cyvenor.task.http.HttpRequestFactory;
import com.velrelor.task.http.HttpRequestObject;
import com.velrelor.task.http.HttpResponseObject;
import com.cyvenor.task.http.HttpTask;
import com.cyvenor.task.http.ImageChannel;
import com.cyvenor.task.http.JsonVoidCallBack;
import com.cyvenor.task.http.StreamCallBack;
import com.cyvenor.task.http.host.HostInterceptor;
import com.cyvenor.task.http.retry.ExponentialRetryStrategy;
import com.cyvenor.task.http.retry.RetryStrategy;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

public class HttpTaskLauncher {
    /**
     * Public and not final, so changing it alters the default for launchers created afterwards and
     * the value every resetOptions call restores.
     */
    public static int DEFAULT_TIMEOUT_MS = 15000;
    public static int DEFAULT_RETRY_COUNT = 3;

    public TaskProgressDialog progressDialog;

    public Context context;

    public TaskManager taskManager;
    public int connectTimeout = DEFAULT_TIMEOUT_MS;
    public int readTimeout = DEFAULT_TIMEOUT_MS;
    public int retryCount = DEFAULT_RETRY_COUNT;
    /**
     * Default strategy. Because it is a HostInterceptor, applyRequestConfig copies hostRetry and
     * hostSwitch onto it, while retryCount only reaches a strategy that is an
     * ExponentialRetryStrategy.
     */
    public RetryStrategy retryStrategy = new HostInterceptor();
    public boolean wholeResponse;
    public boolean hostRetry = true;
    public boolean hostSwitch = true;
    public boolean useLoading;
    public boolean useHostFilter;
    public boolean enableSmartDns;
    /**
     * Null unless withHosts is called. It is handed to the disk cache when useLoading is set and
     * to the engine's host filter when useHostFilter is set.
     */
    public Collection<String> hosts;
    public OkHttpClient okHttpClient;
    public boolean removeSupportParam;

    /**
     * Each with* setter only records a pending option and returns this for chaining. The values
     * reach a task in applyRequestConfig, which then resets them, so they affect only the next
     * request* call.
     */
    public HttpTaskLauncher withLoading() {
        useLoading = true;
        return this;
    }

    public HttpTaskLauncher withOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    public HttpTaskLauncher withSmartDns(boolean enableSmartDns) {
        this.enableSmartDns = enableSmartDns;
        return this;
    }

    public HttpTaskLauncher withoutHostRetry() {
        this.hostRetry = false;
        return this;
    }

    public HttpTaskLauncher withoutHostSwitch() {
        this.hostSwitch = false;
        return this;
    }

    public HttpTaskLauncher withHosts(@Nullable Collection<String> hosts) {
        this.hosts = hosts;
        return this;
    }

    public HttpTaskLauncher withConnectTimeout(int timeoutMs) {
        connectTimeout = timeoutMs;
        return this;
    }

    public HttpTaskLauncher withReadTimeout(int timeoutMs) {
        readTimeout = timeoutMs;
        return this;
    }

    public HttpTaskLauncher withRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    /**
     * A null strategy passes neither instanceof check in applyRequestConfig and is set on the
     * engine as null.
     */
    public HttpTaskLauncher withRetryStrategy(@Nullable RetryStrategy retryStrategy) {
        this.retryStrategy = retryStrategy;
        return this;
    }

    public HttpTaskLauncher withWholeResponse(boolean wholeResponse) {
        this.wholeResponse = wholeResponse;
        return this;
    }

    public HttpTaskLauncher withHostFilter() {
        useHostFilter = true;
        return this;
    }

    public HttpTaskLauncher withRemoveSupportParam(boolean remove){
        this.removeSupportParam = remove;
        return this;
    }


    /**
     * Keeps only the application context and creates a private TaskManager. No progress dialog is
     * given here, so the message-based execute methods need the three-argument constructor with a
     * non-null dialog.
     */
    public HttpTaskLauncher(@Nullable Context context) {
        this(context == null ? null : context.getApplicationContext(),
                new TaskManager(), null);
    }

    public HttpTaskLauncher(@Nullable Context context, @NonNull TaskManager taskManager, @Nullable TaskProgressDialog progressDialog) {
        this.context = context == null ? null : context.getApplicationContext();
        this.taskManager = taskManager;
        this.progressDialog = progressDialog;
    }

    public <Param, ResultType> TaskKey execute(@NonNull TaskItem<Param, ResultType> item) {
        return executeWithCallbacks(item, null);
    }

    public <Param, ResultType> TaskKey executeWithCallbacks(@NonNull TaskItem<Param, ResultType> item, @Nullable TaskController<Param, ResultType> callbacks) {
        return executeAll(Collections.singletonList(item), callbacks);
    }

    /**
     * With callbacks, each item's listener is wrapped in place before the list is handed on. The
     * wrapper stays on the item afterwards, so passing the same items again wraps them twice.
     */
    public <Param, ResultType> TaskKey executeAll(@NonNull final List<? extends TaskItem<Param, ResultType>> itemList, @Nullable final TaskController<Param, ResultType> callbacks) {
        if (callbacks != null) {
            for (final TaskItem<Param, ResultType> item : itemList) {
                final TaskListener<ResultType> realListener = item.listener;
                // The original listener runs first through the super calls, then the wrapper
                // reports to the controller: onPreExecute leads to onRun, and onFinishUi always
                // leads to hide.
                item.listener = new ForwardingCallBack<ResultType>(realListener) {
                    @Override
                    public void onFinish(ResultType result, Object param, Throwable error) {
                        super.onFinish(result, param, error);
                        // On failure the controller is asked canRetry first; if it agrees, it gets
                        // onResult with this launcher and the whole list. Otherwise it gets
                        // onFinish, but only when canStart allows. Success just hides.
                        if (isFailure(result, param, error)) {
                            if (callbacks.canRetry(itemList)) {
                                callbacks.onResult(HttpTaskLauncher.this, itemList);
                            } else if (callbacks.canStart(itemList)) {
                                callbacks.onFinish();
                            }
                        } else {
                            callbacks.hide();
                        }
                    }

                    @Override
                    public void onFinishUi(ResultType result, Object param, Throwable error) {
                        super.onFinishUi(result, param, error);
                        callbacks.hide();
                    }

                    @Override
                    public void onPreExecute() {
                        super.onPreExecute();
                        callbacks.onRun();
                    }
                };
            }
        }
        // No ProgressView is attached here, so progress reaches only the listeners and the
        // controller.
        return taskManager.executeAll(itemList, null);
    }

    public <Param, ResultType> TaskKey executeListWithMessage(@NonNull final List<? extends TaskItem<Param, ResultType>> itemList, @NonNull String message) {
        // Only one dialog-backed batch runs at a time: while the dialog is showing, nothing is
        // started and the caller gets a null key.
        if (progressDialog.isShowing()) {
            return null;
        }

        progressDialog.setMessage(message);
        // Several items get a determinate horizontal bar, whose total TaskManager sets to the sum
        // of the item weights; a single item gets an indeterminate spinner.
        if (itemList.size() > 1) {
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        } else {
            progressDialog.setIndeterminate(true);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }

        final TaskKey tag = taskManager.executeAll(itemList, progressDialog);
        // Set after executeAll so it can capture the returned key. It replaces any earlier
        // listener, so cancelling the dialog stops only the latest batch.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                taskManager.cancel(tag);
            }
        });
        return tag;
    }

    public <Param, ResultType> TaskKey executeWithMessage(@NonNull TaskItem<Param, ResultType> item, @NonNull String message) {
        return executeListWithMessage(Collections.singletonList(item), message);
    }

    public void cancel(TaskKey taskKey) {
        taskManager.cancel(taskKey);
    }

    public boolean isRunning(@Nullable TaskKey tag, boolean isPlainTask) {
        return taskManager.isRunning(tag, isPlainTask);
    }

    /**
     * Copies the pending options onto one task and then clears them. Call it once per task, after
     * createTask and before execution, since a second call would apply only the defaults.
     */
    public final void applyRequestConfig(HttpTask task) {
        task.getEngine().setConnectTimeout(this.connectTimeout);
        task.getEngine().setReadTimeout(this.readTimeout);
        // The two instanceof checks are independent, so a strategy of both types receives the
        // timeouts, the retry count and the host flags.
        if (this.retryStrategy instanceof ExponentialRetryStrategy) {
            ExponentialRetryStrategy strategy = (ExponentialRetryStrategy) this.retryStrategy;
            strategy.setConnectTimeout(connectTimeout);
            strategy.setReadTimeout(readTimeout);
            strategy.setRetryCount(retryCount);
        }
        if (this.retryStrategy instanceof HostInterceptor) {
            HostInterceptor interceptor = (HostInterceptor) this.retryStrategy;
            interceptor.setHostRetry(this.hostRetry);
            interceptor.setHostSwitch(this.hostSwitch);
        }
        task.getEngine().setRetryStrategy(this.retryStrategy);
        task.getRequest().wholeResponse = this.wholeResponse;
        task.getEngine().setHttpClient(this.okHttpClient);
        task.getRequest().enableSmartDns = this.enableSmartDns;
        task.getRequest().removeSupportParam = this.removeSupportParam;
        // The disk cache becomes the task's worker. When the task also has a listener,
        // TaskManager.executeAll then runs a worker-only pass whose results reach onCacheResult
        // before the request. Without a context no cache is attached.
        if (this.useLoading && this.context != null) {
            HttpDiskCache diskCache = new HttpDiskCache(this.context);
            task.worker = diskCache;
            diskCache.setHosts(this.hosts);
        }
        // Hosts are passed even when null, so withHostFilter without withHosts sets the filter to
        // null.
        if (this.useHostFilter) {
            task.getEngine().setHostFilter(this.hosts);
        }
        this.resetOptions();
    }

    /**
     * Restores every option to its field default. A new HostInterceptor is created so later with*
     * calls don't change the strategy object already set on the previous task's engine.
     */
    private void resetOptions() {
        // Timeouts go back to their initial 15000 ms here.
        connectTimeout = readTimeout = DEFAULT_TIMEOUT_MS;
        retryCount = DEFAULT_RETRY_COUNT;
        retryStrategy = new HostInterceptor();
        wholeResponse = false;
        hosts = null;
        hostRetry = true;
        hostSwitch = true;
        useLoading = false;
        useHostFilter = false;
        enableSmartDns = false;
        removeSupportParam = false;
        okHttpClient = null;
    }

    /**
     * Runs a request whose response goes to a JsonVoidCallBack, for callers that pass no callback
     * of their own.
     */
    public TaskKey requestDefault(@NonNull String url, @NonNull HttpParams params) {
        HttpTask task = HttpRequestFactory.createTask(this.context, url, params, new JsonVoidCallBack());
        this.applyRequestConfig(task);
        return this.executeWithCallbacks(task, null);
    }

    public <T> TaskKey request(@NonNull String url, @NonNull HttpParams params, @NonNull HttpCallBack<T> httpCallBack) {
        HttpTask task = HttpRequestFactory.createTask(this.context, url, params, httpCallBack);
        this.applyRequestConfig(task);
        return this.executeWithCallbacks(task, null);
    }

    public <T> TaskKey requestWithCallbacks(@NonNull String url, @NonNull HttpParams params, @NonNull HttpCallBack<T> httpCallBack, @Nullable TaskController<HttpRequestObject, HttpResponseObject> callbacks) {
        HttpTask task = HttpRequestFactory.createTask(this.context, url, params, httpCallBack);
        this.applyRequestConfig(task);
        return this.executeWithCallbacks(task, callbacks);
    }

    /**
     * with* options are applied to this request and then reset, as in request.
     */
    public <T> TaskKey requestWithMessage(@NonNull String url, @NonNull HttpParams params, @NonNull HttpCallBack<T> httpCallBack, @NonNull String message) {
        HttpTask task = HttpRequestFactory.createTask(this.context, url, params, httpCallBack);
        this.applyRequestConfig(task);
        return this.executeWithMessage(task, message);
    }

    /**
     * The channel is set after applyRequestConfig and overrides whatever createTask put there; the
     * cast relies on the task's param being an HttpRequestObject.
     */
    public <T> TaskKey requestJson(@NonNull String url, @NonNull HttpParams params, @NonNull StreamCallBack httpCallBack) {
        HttpTask task = HttpRequestFactory.createTask(this.context, url, params, httpCallBack);
        this.applyRequestConfig(task);
        ((HttpRequestObject) task.param).channel = new HttpChannel();
        return this.executeWithCallbacks(task, null);
    }

    /**
     * Same as requestJson, but with an ImageChannel.
     */
    public <T> TaskKey requestXml(@NonNull String url, @NonNull HttpParams params, @NonNull BitmapCallBack httpCallBack) {
        HttpTask task = HttpRequestFactory.createTask(this.context, url, params, httpCallBack);
        this.applyRequestConfig(task);
        ((HttpRequestObject) task.param).channel = new ImageChannel();
        return this.executeWithCallbacks(task, null);
    }
}
