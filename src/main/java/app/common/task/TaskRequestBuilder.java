/*
 * Builds HTTP tasks, copies connection, retry, host and cookie options into each one, and runs
 * them through a TaskManager. Each withX call sets a pending option that applyOptions copies into
 * the next task a request method builds. Requests either run plainly, optionally wrapped so a
 * LoadView follows their lifecycle, or behind the shared LoadingDialog. Cancelling that dialog
 * cancels the chain by its key.
 */
package app.common.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrelor.task.http.BitmapCallBack;
import com.velrelor.task.http.BitmapChannel;
import com.velrelor.task.http.BufferChannel;
import com.velrelor.task.http.HttpCacheStore;
import com.velrelor.task.http.HttpCallBack;
import com.velrelor.task.http.HttpParams;
import com.velrelor.task.http.HttpRequestObject;
import com.velrelor.task.http.HttpResponseObject;
import com.velrelor.task.http.HttpTask;
import com.velrelor.task.http.InputStreamCallBack;
import com.velrelor.task.http.RequestFactory;
import com.velrelor.task.http.VoidCallBack;
import com.velrelor.task.http.host.HostRetryPolicy;
import com.velrelor.task.http.retry.DefaultRetryPolicy;
import com.velrelor.task.http.retry.RetryPolicy;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class TaskRequestBuilder {

    /**
     * Both defaults are public and mutable, so changing them changes what every later reset
     * restores.
     */
    public static int DEFAULT_TIMEOUT = 15*1000;
    public static int DEFAULT_RETRIES = 3;
    public TaskManager manager;
    public LoadingDialog dialog;
    public Context context;
    /**
     * Starts at DEFAULT_TIMEOUT and is reset to it after each request, so every request gets
     * 15000 unless set.
     */
    public int connectTimeout = DEFAULT_TIMEOUT;
    public int readTimeout = DEFAULT_TIMEOUT;
    public int retryCount = DEFAULT_RETRIES;
    /**
     * Nullable. A policy of neither known type is handed to the client without any of the timeout,
     * retry or host settings.
     */
    public RetryPolicy retryPolicy = new HostRetryPolicy();
    public boolean hostFailover = true;
    public boolean hostChanging = true;
    /**
     * Used only when useDnsResolver or useCookies is set: it goes to the cache store or becomes
     * the client's cookie hosts.
     */
    public Collection<String> hosts;
    public boolean wholeResponse;
    public boolean useDnsResolver;
    public boolean useCookies;
    public boolean enableSmartDns;
    public boolean removeSupportParam;
    public okhttp3.CookieJar cookieJar;

    /**
     * Keeps the application context, or null. The manager is new and dialog stays null, so dialog
     * requests need the three-argument constructor.
     */
    public TaskRequestBuilder(@Nullable Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
        this.manager = new TaskManager();
    }

    public TaskRequestBuilder(@Nullable Context context, @NonNull TaskManager manager,
                              @Nullable LoadingDialog dialog) {
        this.context = context != null ? context.getApplicationContext() : null;
        this.manager = manager;
        this.dialog = dialog;
    }

    public TaskRequestBuilder withDnsResolver() {
        this.useDnsResolver = true;
        return this;
    }

    public TaskRequestBuilder withCookieJar(okhttp3.CookieJar cookieJar) {
        this.cookieJar = cookieJar;
        return this;
    }

    public TaskRequestBuilder withSmartDns(boolean enableSmartDns) {
        this.enableSmartDns = enableSmartDns;
        return this;
    }

    public TaskRequestBuilder withoutHostFailover() {
        this.hostFailover = false;
        return this;
    }

    public TaskRequestBuilder withoutHostChanging() {
        this.hostChanging = false;
        return this;
    }

    public TaskRequestBuilder withHosts(@Nullable Collection<String> hosts) {
        this.hosts = hosts;
        return this;
    }

    public TaskRequestBuilder withConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public TaskRequestBuilder withReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public TaskRequestBuilder withRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public TaskRequestBuilder withRetryPolicy(@Nullable RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public TaskRequestBuilder withWholeResponse(boolean wholeResponse) {
        this.wholeResponse = wholeResponse;
        return this;
    }

    public TaskRequestBuilder withCookies() {
        this.useCookies = true;
        return this;
    }

    public TaskRequestBuilder withRemoveSupportParam(boolean removeSupportParam) {
        this.removeSupportParam = removeSupportParam;
        return this;
    }

    /**
     * Applies the pending options, then replaces the request's channel with a BufferChannel before
     * running it with no view.
     */
    public <T> ErrorInfo get(@NonNull String url, @NonNull HttpParams params, @NonNull InputStreamCallBack callback) {
        HttpTask task = RequestFactory.newRequest(context, url, params, callback);
        applyOptions(task);
        ((HttpRequestObject) task.param).channel = new BufferChannel();
        return executeWithConverter(task, null);
    }

    /**
     * Same as get, except that the channel is a BitmapChannel.
     */
    public <T> ErrorInfo post(@NonNull String url, @NonNull HttpParams params, @NonNull BitmapCallBack callback) {
        HttpTask task = RequestFactory.newRequest(context, url, params, callback);
        applyOptions(task);
        ((HttpRequestObject) task.param).channel = new BitmapChannel();
        return executeWithConverter(task, null);
    }

    /**
     * Keeps the channel that RequestFactory set and runs with no view.
     */
    public <T> ErrorInfo request(@NonNull String url, @NonNull HttpParams params, @NonNull HttpCallBack<T> callback) {
        HttpTask task = RequestFactory.newRequest(context, url, params, callback);
        applyOptions(task);
        return executeWithConverter(task, null);
    }

    /**
     * A non-null converter is attached as a LoadView that follows the request's start, completion
     * and finish.
     */
    public <T> ErrorInfo requestWithConverter(@NonNull String url, @NonNull HttpParams params,
                                              @NonNull HttpCallBack<T> callback,
                                              @Nullable LoadView<HttpRequestObject, HttpResponseObject> converter) {
        HttpTask task = RequestFactory.newRequest(context, url, params, callback);
        applyOptions(task);
        return executeWithConverter(task, converter);
    }

    public <T> ErrorInfo requestWithTag(@NonNull String url, @NonNull HttpParams params,
                                        @NonNull HttpCallBack<T> callback, @NonNull String message) {
        // Pending withX options are applied to this request and then reset.
        HttpTask request = RequestFactory.newRequest(context, url, params, callback);
        applyOptions(request);
        return executeWithDialog(request, message);
    }

    /**
     * The caller supplies no callback; a VoidCallBack is used in its place.
     */
    public ErrorInfo requestDiscard(@NonNull String url, @NonNull HttpParams params) {
        HttpTask task = RequestFactory.newRequest(context, url, params, new VoidCallBack());
        applyOptions(task);
        return executeWithConverter(task, null);
    }

    // Options apply to a single request and are reset to their defaults afterwards.
    public final void applyOptions(HttpTask task) {
        // Timeouts go to the client and, for a DefaultRetryPolicy, to the policy as well, together
        // with the retry count.
        task.getClient().setConnectTimeout(connectTimeout);
        task.getClient().setReadTimeout(readTimeout);
        if (retryPolicy instanceof DefaultRetryPolicy) {
            DefaultRetryPolicy exponentialRetryPolicy = (DefaultRetryPolicy) retryPolicy;
            exponentialRetryPolicy.setConnectTimeout(connectTimeout);
            exponentialRetryPolicy.setReadTimeout(readTimeout);
            exponentialRetryPolicy.setMaxRetries(retryCount);
        }
        // This is not an else branch, so a policy of both types receives both sets of settings.
        if (retryPolicy instanceof HostRetryPolicy) {
            HostRetryPolicy hostRetryPolicy =
                    (HostRetryPolicy) retryPolicy;
            hostRetryPolicy.setHostFailover(hostFailover);
            hostRetryPolicy.setHostChanging(hostChanging);
        }
        task.getClient().setRetryPolicy(retryPolicy);
        task.getRequest().wholeResponse = wholeResponse;
        task.getClient().setCookieJar(cookieJar);
        task.getRequest().enableSmartDns = enableSmartDns;
        task.getRequest().removeSupportParam = removeSupportParam;
        // The cache store becomes the task's worker, which is what lets executeChain add a lookup
        // step for this request. Without a context, no store is created.
        if (useDnsResolver && context != null) {
            HttpCacheStore cacheStore = new HttpCacheStore(context);
            task.worker = cacheStore;
            cacheStore.setHosts(hosts);
        }
        // Cookie hosts come from hosts, which is null unless withHosts was called before this
        // request.
        if (useCookies) {
            task.getClient().setCookieHosts(hosts);
        }
        // The retryPolicy reset here is a new HostRetryPolicy instance, not the one just handed to
        // the client.
        readTimeout = connectTimeout = DEFAULT_TIMEOUT;
        retryCount = DEFAULT_RETRIES;
        retryPolicy = new HostRetryPolicy();
        wholeResponse = false;
        hosts = null;
        hostFailover = true;
        hostChanging = true;
        useDnsResolver = false;
        useCookies = false;
        enableSmartDns = false;
        removeSupportParam = false;
        cookieJar = null;
    }

    public <Param, ResultType> ErrorInfo execute(@NonNull TaskRequest<Param, ResultType> request) {
        return executeWithHandler(Collections.singletonList(request), null);
    }

    public <Param, ResultType> ErrorInfo executeWithConverter(@NonNull TaskRequest<Param, ResultType> request,
                                                              @Nullable LoadView<Param, ResultType> converter) {
        return executeWithHandler(Collections.singletonList(request), converter);
    }

    public <Param, ResultType> ErrorInfo executeWithDialog(@NonNull TaskRequest<Param, ResultType> request,
                                                           @NonNull String message) {
        return executeAllWithDialog(Collections.singletonList(request), message);
    }

    /**
     * With a view, each request's callback is replaced in place by a wrapper, so the requests keep
     * the wrapped callback after this call. The wrapper is installed before executeChain, so
     * cached values forwarded by the lookup chain also pass through it.
     */
    public <Param, ResultType> ErrorInfo executeWithHandler(@NonNull final List<? extends TaskRequest<Param, ResultType>> requests,
                                                            @Nullable final LoadView<Param, ResultType> view) {
        if (view != null) {
            for (final TaskRequest<Param, ResultType> request : requests) {
                final TaskCallback<ResultType> callback = request.callback;
                request.callback = new DelegatingTaskCallback<ResultType>(callback) {
                    @Override
                    public void onComplete(ResultType result, Object source, Throwable error) {
                        super.onComplete(result, source, error);
                        // hasError is forwarded to the original callback, so that callback's own
                        // error rule decides. On error the view either shows data for the whole
                        // request list or, when it asks to append, shows its empty state; on
                        // success it is hidden.
                        if (hasError(result, source, error)) {
                            if (view.shouldReplace(requests)) {
                                view.showData(TaskRequestBuilder.this, requests);
                            } else if (view.shouldAppend(requests)) {
                                view.showEmpty();
                            }
                        } else {
                            view.hide();
                        }
                    }

                    @Override
                    public void onFinished(ResultType result, Object source, Throwable error) {
                        super.onFinished(result, source, error);
                        // onFinished always ends by hiding the view.
                        view.hide();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showContent();
                    }
                };
            }
        }
        // No dialog is passed, so these chains show no progress.
        return manager.executeChain(requests, null);
    }

    /**
     * Reads dialog without a null check. A call made while the dialog is showing returns null and
     * starts nothing.
     */
    public <Param, ResultType> ErrorInfo executeAllWithDialog(@NonNull List<? extends TaskRequest<Param, ResultType>> requests, @NonNull String message) {
        if (dialog.isShowing()) {
            return null;
        }
        dialog.setMessage(message);
        // Several requests get a determinate bar, which executeChain sizes by their total weight;
        // a single request gets a spinner.
        if (requests.size() > 1) {
            dialog.setIndeterminate(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        } else {
            dialog.setIndeterminate(true);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        final ErrorInfo key = manager.executeChain(requests, dialog);
        // Set after executeChain has shown the dialog and returned the key. A user cancel then
        // cancels both the lookup task and the real task under that key.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                manager.cancel(key);
            }
        });
        return key;
    }

    /**
     * Delegates to the manager; a null key cancels every task the manager tracks.
     */
    public void cancelRequest(ErrorInfo key) {
        manager.cancel(key);
    }

    public boolean isRunning(@Nullable ErrorInfo key, boolean isSerial) {
        return manager.isRunning(key, isSerial);
    }
}
