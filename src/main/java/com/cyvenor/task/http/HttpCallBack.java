/*
 * Turns an HTTP task's response into a typed result T and reports it through onSuccess, onFailure
 * or onCacheLoaded. onFinishBackground parses the response into the shared result field and
 * records parse or business-code problems as an exception on the trace. onFinish then reads that
 * trace and result to choose the callback, and it notifies HttpAnalyzer when the trace carries an
 * analyzer id. Parsing uses the channel hook when the response has a channel; otherwise it maps
 * the JSON data to the subclass's type argument.
 */
package com.cyvenor.task.http;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.$Gson$Types;
import com.velrelor.json.JsonInterface;
import com.velrelor.json.JsonVoid;
import com.cyvenor.task.TaskListener;

import json.JsonUtil;

import java.io.InterruptedIOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;
import com.velrelor.task.http.HttpTraceObject;
import com.velrelor.task.http.HttpResponseObject;
import com.velrelor.task.http.HttpFormatException;
import com.velrelor.task.http.BusinessCodeException;
import com.velrelor.task.http.BufferChannel;

public abstract class HttpCallBack<T> implements TaskListener<HttpResponseObject> {

    public HttpTraceObject trace;
    public T result;

    public abstract void onSuccess(T result);

    /**
     * 缓存的数据回调
     */
    public abstract void onCacheLoaded(T result);

    /**
     * Walks up the class chain past plain classes until it reaches a parameterized superclass,
     * then returns that superclass's first argument. For example, a subclass of BitmapCallBack
     * reaches HttpCallBack<Bitmap> and yields Bitmap. If no parameterized superclass is found
     * before Object, it throws.
     */
    public static Type resolveTypeArgument(Class<?> clazz) {
        Type type;
        for (type = clazz.getGenericSuperclass(); type instanceof Class; type = ((Class) type).getGenericSuperclass()) {
            if (type == Object.class) {
                throw new RuntimeException(clazz.getName() + " extends " + clazz.getSuperclass().getName() + ": missing type parameter.");
            }
        }
        return $Gson$Types.canonicalize(((ParameterizedType) type).getActualTypeArguments()[0]);
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void onProgressUpdate(Integer... progress) {
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isFailure(HttpResponseObject result, Object exChangeBean, Throwable e) {
        // A response code other than 200 counts as a failure here, even though the parsing paths
        // also accept 0.
        return e != null || result == null || result.getCode() != 200;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onFinishUi(HttpResponseObject ro, Object exChangeBean, Throwable e) {
        // Only records the trace; no result callback is made from here.
        trace = (HttpTraceObject) exChangeBean;
    }

    @Override
    public void onFinish(HttpResponseObject ro, Object exChangeBean, Throwable e) {
        trace = (HttpTraceObject) exChangeBean;

        String id = trace.getAnalyzerId();
        if (!TextUtils.isEmpty(id)) {
            HttpAnalyzer.getInstance().notifyAnalyzed(toAnalyzerJson(id, trace.getFinalUrl()));
        }

        final int httpStatus = trace.getHttpStatus();
        if (null == ro) {
            // A request interrupted before any HTTP status arrived gets neither onSuccess nor
            // onFailure, only onFinishUi.
            if (httpStatus == 0 && (e instanceof InterruptedIOException || e instanceof InterruptedException)) {
                onFinishUi(null, exChangeBean, e);
                return;
            }

            // A 503 with no response object passes "Retry-After" as the error message so that
            // onFailure can tell it apart from other failures.
            if (httpStatus == 503) {
                Log.e("RetryAfterInterceptor", "onPostExecute() 域名容灾");
                onFailure(null, httpStatus, 0, "Retry-After", e);
                return;
            }
            onFailure(null, httpStatus, 0, null, e);
            return;
        }

        final int code = ro.getCode();
        String msg = ro.getMsg();
        // An exception already recorded by onFinishBackground takes priority, and the possibly
        // partial result is still passed to onFailure.
        if (trace.getException() != null) {
            onFailure(result, httpStatus, code, msg, trace.getException());
        } else if (result == null && !allowsNullResult()) {
            HttpFormatException formatException = new HttpFormatException();
            trace.setException(formatException);
            onFailure(result, httpStatus, code, msg, trace.getException());
        } else {
            onSuccess(result);
        }
    }

    public final String toAnalyzerJson(String analyzerId, String analyzerUrl) {
        JSONObject json = new JSONObject();
        try {
            json.put(HttpAnalyzer.KEY_ANALYZER_ID, analyzerId);
            json.put(HttpAnalyzer.KEY_ANALYZER_URL, analyzerUrl);
        } catch (Exception ex) {
        }
        return json.toString();
    }

    @Override
    public void onFinishBackground(HttpResponseObject ro, Object exChangeBean, Throwable e) {
        trace = (HttpTraceObject) exChangeBean;
        int httpStatus = trace.getHttpStatus();
        if (e == null && ro != null) {
            int code = ro.getCode();
            // A business code of either 200 or 0 counts as success, but only when the HTTP status
            // is 200.
            if (httpStatus == 200 && (code == 200 || code == 0)) {
                try {
                    result = parseResponse(ro);
                } catch (Exception ex) {
                    // A parse failure is recorded on the trace instead of being thrown, so
                    // onFinish later reports it through onFailure.
                    HttpFormatException formatException = new HttpFormatException(ex);
                    trace.setException(formatException);
                }
            } else {
                // 业务码异常时仍尝试解析数据
                try {
                    result = parseResponse(ro);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Set whether or not parsing succeeded, so this path always ends in onFailure,
                // carrying any result that was parsed.
                BusinessCodeException codeException = new BusinessCodeException();
                trace.setException(codeException);
            }
        }
    }

    @Override
    public void onCacheResult(HttpResponseObject response) {
        // A result already parsed is delivered at once; otherwise parsing is tried only when the
        // trace holds no exception.
        if (this.result != null) {
            onCacheLoaded(this.result);
        } else if (trace == null || trace.getException() == null) {
            // Replaces any earlier trace, so exceptions recorded before this point are dropped.
            trace = new HttpTraceObject();
            if (response.data != null || response.channel != null) {
                try {
                    result = parseResponse(response);
                    if (result != null) {
                        int code = response.getCode();
                        // Success returns here without calling onCacheLoaded; a non-null result
                        // with any other code is kept in result but flagged below.
                        if (code == 200 || code == 0) {
                            return;
                        }
                    }
                } catch (Exception ex) {
                }
            }
            // Reached when the cached response has neither data nor channel, parsing threw or gave
            // null, or the code was not 200 or 0.
            trace.setException(new HttpFormatException());
        }
    }

    public final T parseResponse(HttpResponseObject response) throws Exception {
        // When a channel is present, it takes precedence and the JSON data is ignored.
        if (response.channel != null) {
            return parseChannel(response.channel);
        }
        return parseData(response.data);
    }

    /**
     * The response carries its channel as a BufferChannel; this stack's channels are HttpChannels.
     */
    public final T parseChannel(BufferChannel channel) throws Exception {
        return channel instanceof HttpChannel ? parseChannel((HttpChannel) channel) : null;
    }

    /**
     * By default this yields null, which onFinish turns into a format failure unless
     * allowsNullResult is overridden.
     */
    public T parseChannel(HttpChannel channel) throws Exception {
        return null;
    }

    @SuppressWarnings("unchecked")
    public T parseData(JsonElement data) throws Exception {
        if (data == null) {
            return null;
        }
        // Resolved again on every call from the runtime subclass's declared type argument.
        Type clazz = resolveTypeArgument(getClass());
        if (clazz == JsonVoid.class) {
            // Gives an empty JsonVoid instance whatever the data contains.
            return (T) new JsonVoid() {
            };
        } else if (clazz == String.class) {
            // A JSON string primitive is unwrapped, so "abc" in quotes gives abc, while an object
            // such as {"a":1} gives its JSON text.
            if (data instanceof JsonPrimitive && ((JsonPrimitive) data).isString()) {
                return (T) data.getAsString();
            }
            return (T) data.toString();
        } else if (clazz == JsonObject.class) {
            return (T) data.getAsJsonObject();
        } else if (clazz instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) clazz;
            Type mainType = pt.getRawType();
            Type[] subTypes = pt.getActualTypeArguments();
            // Matches List<X>, or a supertype of List, where X is a JsonInterface class.
            if (mainType instanceof Class && ((Class<?>) mainType).isAssignableFrom(List.class) &&
                    subTypes.length == 1 && subTypes[0] instanceof Class &&
                    JsonInterface.class.isAssignableFrom((Class<?>) subTypes[0])) {
                if (data.isJsonArray()) {
                    return (T) JsonUtil.parseList(data.getAsJsonArray(), subTypes[0]);
                }
                // For a non-array body, the array is read from the field named by getListKey, for
                // example {"list":[...]}.
                return (T) JsonUtil.parseList(data.getAsJsonObject().get(getListKey()).getAsJsonArray(), subTypes[0]);
            }
        }
        // Every other type, including a String or JsonObject target that fell through above, goes
        // to the generic JSON mapping.
        return JsonUtil.fromJson(data, clazz);
    }

    public boolean allowsNullResult() {
        return false;
    }

    public String getListKey() {
        return "list";
    }

    public HttpTraceObject getTrace() {
        return trace;
    }

    @Deprecated
    public void onError(int httpStatus, int errorCode, @Nullable String errorMessage, @Nullable Throwable e) {
    }

    /**
     * By default it drops the partial result and forwards the rest to onError.
     */
    public void onFailure(@Nullable T result, final int httpStatus, final int errorCode, @Nullable String errorMessage, @Nullable Throwable e) {
        onError(httpStatus, errorCode, errorMessage, e);
    }

    /**
     * Set by cancel and reported by isCancelled; nothing in this class resets it.
     */
    public boolean cancelled;
}
