/*
 * Base callback that turns an HttpResponseObject into the subclass's type argument T and reports
 * success or failure. onIntermediate and onResult parse the response through parseResponse, which
 * picks parseChannel or parseData. They keep the parsed value in result and record parse or
 * business-code problems as an exception on the shared HttpTraceObject. onComplete then reads
 * trace and result: a recorded exception or a disallowed null result goes to onFailure, and
 * anything else goes to onSuccess. The target type is found by reflection on the subclass's
 * generic superclass, so a subclass must bind T to a concrete type.
 */
package com.velrelor.task.http;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.$Gson$Types;
import com.velrelor.json.JsonInterface;
import com.velrelor.json.JsonVoid;

import app.common.task.TaskCallback;
import json.JsonUtil;

import java.io.InterruptedIOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

/*
* http 回调
* */
public abstract class HttpCallBack<T> implements TaskCallback<HttpResponseObject> {
    /**
     * onComplete reads the value stored here by onIntermediate or onResult, and decides success or
     * failure from it.
     */
    public T result;
    /**
     * Replaced by the ext argument in onIntermediate, onComplete and onFinished. onResult replaces
     * it with a new object when no result exists yet and the current trace holds no exception.
     */
    public HttpTraceObject trace;
    public boolean cancelled;

    /**
     * Walks up the generic superclasses of baseType, skipping raw classes, and returns the first
     * type argument of the nearest parameterized one. For class UserCallback extends
     * HttpCallBack<User>, the first step finds HttpCallBack<User> and yields User. For class Sub
     * extends UserCallback, the raw UserCallback is skipped and the same User results. Reaching
     * Object means no parameterized superclass was found, which throws.
     */
    public static Type resolveTypeArgument(Class<?> baseType) {
        Type type;
        for (type = baseType.getGenericSuperclass(); type instanceof Class;
             type = ((Class<?>) type).getGenericSuperclass()) {
            if (type == Object.class) {
                throw new RuntimeException(
                    baseType.getName() + " extends " + baseType.getSuperclass().getName()
                        + ": missing type parameter.");
            }
        }
        // Return the resolved type argument.
        return $Gson$Types.canonicalize(((ParameterizedType) type).getActualTypeArguments()[0]);
    }

    /**
     * ext must be the call's HttpTraceObject, because it is cast and read before any null check.
     * Nothing is recorded when e is set or param is null, so onComplete settles those cases. A
     * body counts as good only with HTTP 200 and a business code of 200 or 0. Because getCode
     * falls back to err_code when code is 0, code 0 with err_code 500 yields 500 and a
     * BusinessCodeException.
     */
    @Override
    public void onIntermediate(HttpResponseObject param, Object ext, Throwable e) {
        trace = (HttpTraceObject) ext;
        final int httpStatus = trace.getHttpStatus();
        if (e == null && param != null) {
            final int code = param.getCode();
            if (httpStatus == 200 && (code == 200 || code == 0)) {
                try {
                    result = parseResponse(param);
                } catch (Exception e1) {
                    HttpFormatException exception = new HttpFormatException(e1);
                    trace.setException(exception);
                }
            } else {
                // The body is still parsed on a bad code so onFailure can receive whatever partial
                // result it holds; a parse failure here is only printed.
                try {
                    result = parseResponse(param);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                BusinessCodeException exception = new BusinessCodeException();
                trace.setException(exception);
            }
        }

    }

    /**
     * A buffer channel takes precedence over JSON data. parseChannel returns null unless
     * overridden, so a channel response then fails in onComplete unless allowsNullResult returns
     * true.
     */
    public final T parseResponse(HttpResponseObject param) throws Exception {
        if (param.channel != null) {
            return parseChannel(param.channel);
        }
        return parseData(param.data);
    }

    public T parseData(JsonElement param) throws Exception {
        if (param == null) {
            return null;
        }

        // Resolved by reflection from the concrete subclass on every call.
        Type type = resolveTypeArgument(getClass());
        if (type == JsonVoid.class) {
            // An anonymous empty JsonVoid is returned for a body with no content; being non-null,
            // it passes the null check in onComplete.
            return (T) new JsonVoid() {
            };
        }

        // A JSON string is unwrapped; any other element becomes its JSON text, so the number 42
        // gives "42" and an object gives its serialized form.
        if (type == String.class) {
            if (param instanceof JsonPrimitive && ((JsonPrimitive) param).isString()) {
                return (T) param.getAsString();
            } else {
                return (T) param.toString();
            }
        }

        // Throws for a non-object body, and the callers turn that into an HttpFormatException.
        if (type == JsonObject.class) {
            return (T) param.getAsJsonObject();
        }

        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            Type rawType = pt.getRawType();

            Type[] actualTypeArguments = pt.getActualTypeArguments();
            // The raw type must be List or a supertype of it, such as Collection, and the single
            // element type must be a class implementing JsonInterface. Other parameterized types
            // fall through to JsonUtil.fromJson.
            if (rawType instanceof Class && ((Class<?>) rawType).isAssignableFrom(List.class)
                && actualTypeArguments.length == 1) {
                if (actualTypeArguments[0] instanceof Class
                    && JsonInterface.class.isAssignableFrom((Class<?>) actualTypeArguments[0])) {
                    if (param.isJsonArray()) {
                        return (T) JsonUtil.toList(param.getAsJsonArray(), actualTypeArguments[0]);
                    } else {
                        // A body that is not an array must be an object holding the array under
                        // getListKey(). A missing key or a non-object body throws, and onIntermediate
                        // turns that into an HttpFormatException.
                        JsonObject jsonObject = param.getAsJsonObject();
                        String listKey = getListKey();
                        return (T) JsonUtil.toList(jsonObject.get(listKey).getAsJsonArray(), actualTypeArguments[0]);
                    }
                }
            }
        }
        return JsonUtil.fromJson(param, type);
    }

    public T parseChannel(BufferChannel channel) throws Exception {
        return null;
    }

    /**
     * Override when the server wraps the array under a different key; it is used only for List
     * targets whose body is an object.
     */
    public String getListKey() {
        return "list";
    }

    public HttpTraceObject getTrace() {
        return trace;
    }

    /**
     * Notifies HttpAnalyzer first when the trace carries a non-empty analyzer id, then routes the
     * outcome to onFinished, onFailure or onSuccess.
     */
    @Override
    public void onComplete(HttpResponseObject param, Object ext, Throwable e) {
        trace = (HttpTraceObject) ext;
        String analyzerId = trace.getAnalyzerId();
        if (!TextUtils.isEmpty(analyzerId)) {
            String paramJson = buildAnalyzerParams(analyzerId, trace.getFinalUrl());
            HttpAnalyzer instance = HttpAnalyzer.getInstance();
            instance.notifyListener(paramJson);
        }
        final int httpStatus = trace.getHttpStatus();

        int code;
        String msg;
        // With no response and no HTTP status, an interruption goes to onFinished and skips
        // onFailure.
        if (param == null) {
            // A status of 0 here means no HTTP status was ever set on the trace.
            if (httpStatus == 0 && (e instanceof InterruptedIOException || e instanceof InterruptedException)) {
                onFinished(param, ext, e);
                return;
            }
            // A 503 with no body is reported with code 0 and the fixed message "Retry-After";
            // every other bodiless case passes a null message.
            if (httpStatus == 503) {
                Log.e("RetryAfterInterceptor", "onPostExecute() 域名容灾");
                onFailure(null, httpStatus, 0, "Retry-After", e);
            } else {
                onFailure(null, httpStatus, 0, null, e);
            }
        } else {
            code = param.getCode();
            msg = param.getMsg();
            // An exception recorded by onIntermediate or onResult overrides any parsed result. The
            // partial result is still passed to onFailure.
            if (trace.getException() != null) {
                onFailure(result, httpStatus, code, msg, trace.getException());
            } else if (result == null && !allowsNullResult()) {
                Exception exception = new HttpFormatException();
                trace.setException(exception);
                onFailure(result, httpStatus, code, msg, exception);
            } else {
                onSuccess(result);
            }
        }
    }

    /**
     * Return true for endpoints where an empty body is a valid success; onSuccess may then receive
     * null.
     */
    public boolean allowsNullResult() {
        return false;
    }

    @Override
    public boolean hasError(HttpResponseObject param, Object ext, Throwable e) {
        // Unlike onIntermediate, only code 200 counts as success here, and 0 is an error.
        return e != null || param == null || param.getCode() != 200;
    }

    /**
     * Only stores the trace. Override it to learn that an interrupted call ended without onSuccess
     * or onFailure.
     */
    @Override
    public void onFinished(HttpResponseObject param, Object ext, Throwable e) {
        trace = (HttpTraceObject) ext;
    }

    /**
     * A result already present goes to onCachedResult instead of being parsed again. Otherwise,
     * parsing is skipped when the trace already has an exception. If parsing goes ahead, the trace
     * is replaced by a fresh one, dropping its earlier status and details.
     */
    @Override
    public void onResult(HttpResponseObject param) {
        if (result != null) {
            onCachedResult(result);
        } else {
            // Parse the result.
            if (trace != null && trace.getException() != null) {
                return;
            }

            trace = new HttpTraceObject();
            if (param.data != null || param.channel != null) {

                try {
                    result = parseResponse(param);
                    // Success needs a non-null result and a code of 200 or 0. A bad code, a null
                    // result, an absent body or a parse exception all end at the
                    // HttpFormatException below, and a result parsed before a bad code stays in
                    // result.
                    if (result != null) {
                        int code = param.getCode();
                        if (code == 200 || code == 0) {
                            return;
                        }
                    }
                } catch (Exception e) {
                }
            }

            trace.setException(new HttpFormatException());
        }
    }

    public abstract void onCachedResult(T param);

    @Override
    public void onStart() {

    }

    public abstract void onSuccess(T param);

    @Deprecated
    public void onError(int httpStatus, int code, @Nullable String msg, @Nullable Throwable ex) {

    }

    /**
     * Forwards to the deprecated onError by default, so a subclass that overrides only onError
     * still sees failures; param is the partial result or null.
     */
    public void onFailure(@Nullable T param, int httpStatus, int code, @Nullable String msg, @Nullable Throwable ex) {
        onError(httpStatus, code, msg, ex);
    }

    @Override
    public void onProgress(Integer... param) {

    }

    @Override
    public void onCancelled() {

    }

    /**
     * Only sets the flag returned by isCancelled.
     */
    @Override
    public void cancel() {
        cancelled = true;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Builds {"key_analyzer_id": id, "key_analyzer_url": url}. A JSON exception is swallowed, and
     * whatever was put so far is returned.
     */
    public final String buildAnalyzerParams(String analyzerId, String finalUrl) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key_analyzer_id", analyzerId);
            jsonObject.put("key_analyzer_url", finalUrl);
        } catch (Exception e) {
        }
        return jsonObject.toString();
    }
}
