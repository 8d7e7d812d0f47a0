/*
 * Fetches the museum channel order list from a URL the caller supplies and publishes the parsed
 * ChannelMuseumOrderBean through the base view model's putValue.
 */
package com.elvitia.mylibrary.viewmodel;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.common.task.TaskRequestBuilder;

import intent.IntentData;

import com.elvitia.basecore.model.ChannelMuseumOrderBean;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;

/**
 * 频道列表
 */
public class MuseumOrderFragmentViewModel extends BaseViewModel {
    /**
     * This is the key the successful response is stored under, and observers read the bean with
     * it.
     */
    public static final String KEY_GET_MUSEUM = "key_get_museum";

    @Override
    public void handleIntent(IntentData intent) {

    }

    /**
     * 获取博物馆专题频道列表
     */
    public void requestMuseumOrder(TaskRequestBuilder taskStarter, String url) {
        // If the request builder is missing or the URL is empty, the call ends quietly and nothing
        // is posted.
        if (taskStarter == null || TextUtils.isEmpty(url)) {
            return;
        }
        taskStarter.request(url, new ImgoHttpParams(), new ImgoHttpCallBack<ChannelMuseumOrderBean>() {

            @Override
            public void onResult(@Nullable ChannelMuseumOrderBean order, int httpCode, int errorNumber, @Nullable String errorInfo, @Nullable Throwable throwable) {
                // This only defers to the base callback, and data is published from onSuccess
                // alone.
                super.onResult(order, httpCode, errorNumber, errorInfo, throwable);
            }

            @Override
            public void onSuccess(ChannelMuseumOrderBean museumOrderBean) {
                putValue(KEY_GET_MUSEUM, museumOrderBean);
            }
        });
    }
}
