/*
 * Sorts a finished HTTP request into one of three error kinds and reacts to a fixed set of failure
 * codes. onPostExecute copies any Exception it receives onto the trace object, and getErrorType
 * later reads that exception back through getTraceObject(). getErrorType checks the HTTP status
 * before the stored exception, so a non-200 response counts as an HTTP error even when parsing
 * also failed. failed() always runs the parent handler, then for certain codes logs the user out,
 * signals the login view model and opens the login route.
 */
package com.cyvenor.basecore.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvenor.basecore.login.LoginViewModel;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpFormatException;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.task.http.HttpTraceObject;

import java.net.HttpURLConnection;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import lib.app.common.event.ViewModelEventSender;
import lib.app.common.user.UserDataManager;
import lib.app.task.TaskRunner;

/**
 * 网络请求回调监听器<br>
 * 请求状态分类(http状态、解析异常、其他业务异常)
 */
public abstract class ImgoHttpCallBack<T> extends HttpCallBack<T> {
    private static final long reportCodeB = 4021100011L;
    private static final long reportCodeC = 4021100014L;
    private static final long reportCodeD = 4021100015L;
    private static final long reportCodeE = 4021100016L;
    private static final long reportCodeF = 4021100017L;

    /**
     * One named worker thread, so tasks given to reportTaskRunner run one at a time in submission
     * order.
     */
    private static final Executor reportExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, "ImgoHttpCallBack_report");
        }
    });
    private static final TaskRunner reportTaskRunner = new TaskRunner(reportExecutor, false);

    private String requestTag;

    /**
     * Status wins: a 500 with an HttpFormatException still gives HTTP_ERROR. Only a 200 reaches
     * the exception check, and a 200 with any other exception, or none, counts as a business
     * error.
     */
    public ErrorType getErrorType() {
        HttpTraceObject trace = getTraceObject();
        if (trace.getHttpStatus() != HttpURLConnection.HTTP_OK) {
            return ErrorType.HTTP_ERROR;
        }

        Exception exp = trace.getException();
        trace.getResponse();
        if (exp instanceof HttpFormatException) {
            return ErrorType.PARSE_ERROR;
        }

        return ErrorType.BUSINESS_ERROR;
    }

    @Override
    public void previewCache(T cached) {

    }

    @Override
    public void failed(@Nullable T requestTag, int trace, int code, @Nullable String desc, @Nullable Throwable throwable) {
        // The parent handler runs for every code; the logout branch below only adds to it.
        super.failed(requestTag, trace, code, desc, throwable);
        // 这些错误码下退出登录并跳转登录页
        if (code == -273867279 || code == -273867285 || code == -273867282
                || code == -273867281 || code == -273867280) {
            // The user is cleared before LoginViewModel is notified and the login route opens, so
            // the logout is done before either reacts.
            UserDataManager.getInstance().logout();
            new ViewModelEventSender()
                    .forClass(LoginViewModel.class)
                    .put("key_login", new Object());
            ARouter.getInstance().build("/base_core/login").navigation();
        }
    }

    @Override
    public void onPostExecute(HttpResponseObject responseObject, Object traceObj, Throwable th) {
        // A throw from the parent is caught and printed so the trace update below still runs.
        try {
            super.onPostExecute(responseObject, traceObj, th);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        final HttpTraceObject trace = (HttpTraceObject) traceObj;
        if (trace == null) {
            return;
        }
        // Only Exceptions are stored; an Error or other Throwable leaves the trace's exception as
        // it was, and getErrorType reads whatever is there.
        if (th instanceof Exception) {
            trace.setException((Exception) th);
        }
    }

    public enum ErrorType {
        HTTP_ERROR,
        PARSE_ERROR,
        BUSINESS_ERROR;
    }
}
