/*
 * Measures how long an HTTP request takes: onStart stamps the wall-clock start, and onResult or
 * onSuccess stores the elapsed milliseconds for getCostTime.
 */
package com.elvitia.feedbase.video.player;

import androidx.annotation.Nullable;

import com.velrelor.task.http.HttpResponseObject;
import com.elvitia.basecore.net.ImgoHttpCallBack;

public class TimedHttpCallBack<T> extends ImgoHttpCallBack<T> {

    public long startTime;
    public long costTime;

    public TimedHttpCallBack() {
        super();
    }

    @Override
    public void onStart() {
        startTime = System.currentTimeMillis();
        super.onStart();
    }

    @Override
    public void onResult(@Nullable T event, int error_id, int business_code, @Nullable String msg, @Nullable Throwable error) {
        // The parent runs first, so the measured time includes its result handling.
        super.onResult(event, error_id, business_code, msg, error);
        costTime = System.currentTimeMillis() - startTime;
    }

    /**
     * Overrides without calling super, so the parent's success handling is replaced rather than
     * extended.
     */
    @Override
    public void onSuccess(T responseModel) {
        costTime = System.currentTimeMillis() - startTime;
    }

    /**
     * Zero until a result arrives; if both onResult and onSuccess run, the later call's
     * measurement wins.
     */
    public long getCostTime() {
        return costTime;
    }

    @Override
    public void onComplete(HttpResponseObject httpResponseObject, Object o, Throwable throwable) {
        super.onComplete(httpResponseObject, o, throwable);
    }

    @Override
    public void onDataReceived(T responseModel) {

    }
}
