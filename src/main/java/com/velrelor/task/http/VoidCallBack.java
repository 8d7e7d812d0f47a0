/*
 * Callback for calls whose response body is not used. It accepts a null result and ignores cached,
 * success and error outcomes.
 */
package com.velrelor.task.http;

import androidx.annotation.Nullable;

import com.velrelor.json.JsonVoid;

public class VoidCallBack extends HttpCallBack<JsonVoid> {
    @Override
    public boolean allowsNullResult() {
        return true;
    }

    @Override
    public void onCachedResult(JsonVoid result) {
    }

    @Override
    public void onSuccess(JsonVoid result) {
    }

    @Override
    public void onError(int responseCode, int errCode, @Nullable String errMsg, @Nullable Throwable e) {
    }
}
