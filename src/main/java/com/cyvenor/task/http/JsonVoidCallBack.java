/*
 * Callback for requests whose result is ignored: allowsNullResult returns true, and the success,
 * error and cache-loaded handlers do nothing.
 */
package com.cyvenor.task.http;

import androidx.annotation.Nullable;

import com.velrelor.json.JsonVoid;

/**
 * 空的结果
 */
public class JsonVoidCallBack extends HttpCallBack<JsonVoid> {

    @Override
    public boolean allowsNullResult() {
        return true;
    }

    @Override
    public void onSuccess(JsonVoid result) {

    }

    @Override
    public void onError(int errorCode, int errorType, @Nullable String errorTips, @Nullable Throwable throwable) {

    }

    @Override
    public void onCacheLoaded(JsonVoid result) {

    }
}
