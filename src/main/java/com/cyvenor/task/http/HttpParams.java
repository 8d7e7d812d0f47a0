package com.cyvenor.task.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.json.JsonInterface;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of one request: the method, the body fields (sent as the query of a GET and as a form
 * or JSON body otherwise), the header fields and an optional JSON body that replaces the form.
 */
public class HttpParams implements JsonInterface {

    private static final long serialVersionUID = 1L;

    public enum Type {
        BODY, HEADER
    }

    private String method = HttpRequestFactory.METHOD_GET;
    private String bodyJson;
    private MultiParts multiParts;
    private final LinkedHashMap<String, String> bodyParams = new LinkedHashMap<>();
    private final LinkedHashMap<String, String> headerParams = new LinkedHashMap<>();

    /**
     * A null type means BODY.
     */
    @NonNull
    public Map<String, String> getParams(@Nullable Type type) {
        return type == Type.HEADER ? headerParams : bodyParams;
    }

    public HttpParams put(String key, String value) {
        return put(key, value, Type.BODY);
    }

    public HttpParams put(String key, Number value) {
        return put(key, value == null ? null : String.valueOf(value), Type.BODY);
    }

    public HttpParams put(String key, Boolean value) {
        return put(key, value == null ? null : String.valueOf(value), Type.BODY);
    }

    /**
     * A null value removes the key.
     */
    public HttpParams put(String key, String value, Type type) {
        if (key == null) {
            return this;
        }
        if (value == null) {
            getParams(type).remove(key);
        } else {
            getParams(type).put(key, value);
        }
        return this;
    }

    public HttpParams putParams(@Nullable Map<String, String> params, Type type) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                put(entry.getKey(), entry.getValue(), type);
            }
        }
        return this;
    }

    public String get(String key) {
        return bodyParams.get(key);
    }

    public String get(String key, Type type) {
        return getParams(type).get(key);
    }

    public HttpParams remove(String key) {
        bodyParams.remove(key);
        return this;
    }

    public boolean isEmpty() {
        return bodyParams.isEmpty() && headerParams.isEmpty() && bodyJson == null && multiParts == null;
    }

    public String getMethod() {
        return method;
    }

    public HttpParams setMethod(@NonNull String method) {
        this.method = method;
        return this;
    }

    public String getBodyJson() {
        return bodyJson;
    }

    /**
     * The JSON text is sent as the request body, with Content-Type application/json.
     */
    public HttpParams setBodyJson(String bodyJson) {
        this.bodyJson = bodyJson;
        return this;
    }

    public MultiParts getMultiParts() {
        return multiParts;
    }

    public HttpParams setMultiParts(MultiParts multiParts) {
        this.multiParts = multiParts;
        return this;
    }

    @Override
    public String toString() {
        return "HttpParams{method=" + method + ", body=" + bodyParams + ", header=" + headerParams
                + ", bodyJson=" + bodyJson + '}';
    }
}
