/*
 * Issues the message-settings requests for a message screen and hands each response to putValue
 * under one of the string keys declared below, so the results stay apart. Every request goes
 * through the TaskRequestBuilder the caller supplies. loadAllConfigs fetches the configuration,
 * updateMsgStatus and resetMsgStatus post status changes, and clearMessages posts a clear request.
 */
package com.elvitia.mylibrary.model;

import androidx.annotation.Nullable;

import app.api.ApiUrls;
import app.common.task.TaskRequestBuilder;
import intent.IntentData;

import com.alibaba.fastjson.JSONObject;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;

import java.util.List;

public class MessageActivityViewmodel extends BaseViewModel {

    public static final String configKey = "key_get_config";
    public static final String setMsgSysKey = "key_set_msg_sys";
    public static final String setInteractKey = "key_set_interact";
    public static final String clearMsgKey = "key_clear_msg";

    /**
     * msgTypeDefault and msgTypeInteract are both 1, and msgTypeSystem is 2. msgTypeAll is 0,
     * which updateMsgStatus leaves out of the body because it sends msgType only when it is above
     * 0.
     */
    public static final int msgTypeAll = 0;
    public static final int msgTypeDefault = 1;
    public static final int msgTypeInteract = 1;
    public static final int msgTypeSystem = msgTypeInteract + 1;

    @Override
    public void handleIntent(IntentData intentData) {

    }

    public void loadAllConfigs(TaskRequestBuilder taskStarter) {
        HttpParams params = new ImgoHttpParams();
        // The response is parsed as a list of MessageAllConfig and stored under configKey.
        taskStarter.request(ApiUrls.MESSAGE_CONFIG, params, new ImgoHttpCallBack<List<MessageAllConfig>>() {
            @Override
            public void onSuccess(List<MessageAllConfig> messageConfig) {
                putValue(configKey, messageConfig);
            }
        });
    }

    /**
     * 重置状态
     */
    public void resetMsgStatus(TaskRequestBuilder taskStarter) {
        HttpParams params = new ImgoHttpParams();
        // The body is an empty JSON object, and the success callback is empty, so this request
        // stores nothing under any key.
        String body = new JSONObject().toJSONString();
        params.setBodyJson(body);
        params.setMethod("POST");
        taskStarter.request(ApiUrls.MESSAGE_RESET_STATUS, params, new ImgoHttpCallBack<Object>() {
            @Override
            public void onSuccess(Object messageConfig) {

            }
        });
    }

    /**
     * For example, msgType 2 with status 1 sends msgType 2 and setStatus 1, and the response is
     * stored under setMsgSysKey. msgType 0 sends only setStatus and stores nothing, because
     * neither branch in onSuccess matches. msgType is final so the anonymous callback can read it.
     */
    public void updateMsgStatus(TaskRequestBuilder taskStarter, final int msgType, int status) {
        HttpParams params = new ImgoHttpParams();
        JSONObject body = new JSONObject();
        if (msgType > 0) {
            body.put("msgType", msgType);
        }
        body.put("setStatus", status);
        String stringMe = body.toJSONString();
        params.setBodyJson(stringMe);
        params.setMethod("POST");
        taskStarter.request(ApiUrls.MESSAGE_SET_STATUS, params, new ImgoHttpCallBack<Object>() {
            @Override
            public void onSuccess(Object messageConfig) {
                if (msgType == msgTypeInteract) {
                    putValue(setInteractKey, messageConfig);
                } else if (msgType == msgTypeSystem) {
                    putValue(setMsgSysKey, messageConfig);
                }
            }

            @Override
            public void onResult(@Nullable Object resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
                super.onResult(resultData, httpStatus, code, info, e);
            }
        });
    }

    public void clearMessages(TaskRequestBuilder taskStarter) {
        HttpParams params = new ImgoHttpParams();
        params.put("", "", HttpParams.Type.BODY);
        params.setMethod("POST");
        taskStarter.request(ApiUrls.MESSAGE_CLEAR, params, new ImgoHttpCallBack<Object>() {
            @Override
            public void onResult(@Nullable Object resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
                super.onResult(resultData, httpStatus, code, info, e);
                // Puts a new Object under clearMsgKey whenever the response code is 200. This
                // happens separately from onSuccess, which also puts a value under the same key.
                if (code == 200) {
                    putValue(clearMsgKey, new Object());
                }
            }

            @Override
            public void onSuccess(Object messageConfig) {
                putValue(clearMsgKey, messageConfig);
            }
        });
    }
}
