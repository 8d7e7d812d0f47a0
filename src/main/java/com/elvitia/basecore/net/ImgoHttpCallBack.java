/*
 * Routes HTTP callback results into two hooks that subclasses override: cached and fresh results
 * both go to onDataReceived, and every failure goes to onResult. onResult first runs the base
 * failure handling. For five specific codes it then logs the user out, posts a login marker and
 * opens the login route, and it reports the trace for any non-2xx status. onComplete copies the
 * thrown exception onto the trace, which getErrorType later reads to classify the failure. The
 * static single-thread executor, dispatcher and request builder are shared by every instance.
 */
package com.elvitia.basecore.net;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.task.TaskManager;
import app.common.task.TaskRequestBuilder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrelor.task.http.HttpCallBack;
import com.velrelor.task.http.HttpFormatException;
import com.velrelor.task.http.HttpResponseObject;
import com.velrelor.task.http.HttpTraceObject;
import com.elvitia.basecore.login.LoginViewModel;
import com.elvitia.basecore.scope.ViewModelAccessor;

import app.account.UserSession;

import analytics.QualityReporter;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public abstract class ImgoHttpCallBack<T> extends HttpCallBack<T> {
    // reportId
    public static final long reportIdNetError = 4021100011L;
    public static final long reportIdParseError = 4021100014L;
    public static final long reportIdBusinessError = 4021100015L;
    public static final long reportIdTimeout = 4021100016L;
    public static final long reportIdRetry = 4021100017L;
    public static final long reportIdLogin = 4020300039L;
    public static final long reportIdCommon = 4000000008L;

    // report
    public static final Executor reportExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, "ImgoHttpCallBack_report");
        }
    });
    public static final TaskManager reportDispatcher = new TaskManager(reportExecutor, false);
    public static final TaskRequestBuilder reportSender;

    public String requestTag;

    static {
        // Static initializers run in textual order, so reportDispatcher already exists when the
        // builder is created here.
        reportSender = new TaskRequestBuilder(null, reportDispatcher, null);
    }

    /**
     * HttpCallBack hands a cached result here; subclasses receive it in onDataReceived.
     */
    @Override
    public void onCachedResult(T result) {
        onDataReceived(result);
    }

    /**
     * Default is a no-op; override it to receive both cached and fresh results in one place.
     */
    public void onDataReceived(T result) {
    }

    /**
     * A fresh result reaches onDataReceived as a cached one does; subclasses that handle success
     * apart override this.
     */
    @Override
    public void onSuccess(T result) {
        onDataReceived(result);
    }

    /**
     * HttpCallBack reports every failure here; subclasses receive it in onResult.
     */
    @Override
    public void onFailure(@Nullable T result, int httpStatus, int code, @Nullable String msg, @Nullable Throwable error) {
        onResult(result, httpStatus, code, msg, error);
    }

    public enum ErrorType {
        HTTP_ERROR, PARSE_ERROR, BUSINESS_ERROR
    }

    /**
     * 接口请求出错
     */
    public ErrorType getErrorType() {
        // Any status other than exactly 200 counts as HTTP_ERROR, so a 204 is classed as
        // HTTP_ERROR here even though onResult does not report it. With status 200, a
        // HttpFormatException stored by onComplete gives PARSE_ERROR, and any other exception, or
        // none, gives BUSINESS_ERROR.
        HttpTraceObject trace = getTrace();
        if (trace.getHttpStatus() != 200) {
            return ErrorType.HTTP_ERROR;
        }

        Exception excp = trace.getException();
        trace.getResponse();
        if (excp instanceof HttpFormatException) {
            return ErrorType.PARSE_ERROR;
        } else {
            return ErrorType.BUSINESS_ERROR;
        }
    }

    public void onResult(@Nullable T result, int httpStatus, int code, @Nullable String msg, @Nullable Throwable error) {
        super.onFailure(result, httpStatus, code, msg, error);
        // Each of these five codes forces a logout. The marker goes to the app-scoped
        // LoginViewModel, which ViewModelAccessor resolves through the process-wide
        // AppViewModelStoreOwner, so observers elsewhere get the same instance even though a new
        // accessor is built here.
        if (code == -273867279 || code == -273867285 || code == -273867282 || code == -273867281 || code == -273867280) {
            UserSession.getInstance().logout();
            new ViewModelAccessor().getAppViewModel(LoginViewModel.class).putValue("key_login", new Object());
            ARouter.getInstance().build("/base_core/login").navigation();
        }
        Log.i("xxj", "httpStatus" + httpStatus + "--" + getTrace());
        // Only statuses outside 200..299 are reported, for example 404 or 0 but not 204.
        if (httpStatus < 200 || httpStatus >= 300) {
            QualityReporter.reportTrace(getTrace());
        }
    }

    @Override
    public void onComplete(HttpResponseObject response, Object traceInfo, Throwable excp) {
        // A throw from the base onComplete is caught so that the exception is still copied onto
        // the trace below.
        try {
            super.onComplete(response, traceInfo, excp);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // traceInfo must be a HttpTraceObject or null; null ends the method. A Throwable that is
        // not an Exception, such as an Error, is not stored because setException accepts only
        // Exception.
        HttpTraceObject trace = (HttpTraceObject) traceInfo;
        if (trace == null) {
            return;
        }
        if (excp instanceof Exception) {
            trace.setException((Exception) excp);
        }
    }

}
