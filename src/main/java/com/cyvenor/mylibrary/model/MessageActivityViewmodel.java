/*
 * Sends three message requests through a caller-supplied PlayParams and publishes each outcome
 * with putValue under its own key: clearing messages, fetching the message config and setting a
 * message status. Observers read results by KEY_CLEAR_MSG, KEY_GET_CONFIG or KEY_SET_CONFIG. A
 * failure is published only for the two POST calls, and only when errCode is 200.
 */
package com.cyvenor.mylibrary.model;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.viewmodel.BaseViewModel;
import com.cyvenor.task.http.HttpParams;

import lib.common.base.api.LoginChecker;
import lib.common.base.delegate.ViewDelegate;
import lib.common.task.PlayParams;

public class MessageActivityViewmodel extends BaseViewModel {

    public static final String KEY_GET_CONFIG = "key_get_config";

    public static final String KEY_CLEAR_MSG = "key_clear_msg";

    public static final String KEY_SET_CONFIG = "key_set_config";

    /**
     * Does nothing when the delegate becomes ready.
     */
    @Override
    public void onDelegateReady(ViewDelegate delegate) {

    }

    public void clearMessages(PlayParams mParams) {
        ImgoHttpParams imgoParams = new ImgoHttpParams();
        imgoParams.put("", "", HttpParams.Type.BODY);
        imgoParams.setMethod("POST");
        mParams.request(LoginChecker.URL_CLEAR_MSG, imgoParams, new ImgoHttpCallBack<Object>() {
            @Override
            public void failed(@Nullable Object o, int errType, int errCode, @Nullable String errMsg, @Nullable Throwable tr) {
                super.failed(o, errType, errCode, errMsg, tr);
                // A failure that reports error code 200 is still published, with a fresh
                // placeholder Object, so observers of KEY_CLEAR_MSG see the call as done; other
                // failures publish nothing.
                if (errCode == 200) {
                    putValue(KEY_CLEAR_MSG, new Object());
                }
            }

            @Override
            public void success(Object o) {
                putValue(KEY_CLEAR_MSG, o);
            }
        });
    }

    public void fetchMessageConfig(PlayParams mParams) {
        // Only success is handled, so on failure KEY_GET_CONFIG receives no new value.
        mParams.request(LoginChecker.URL_GET_MSG_CONFIG, new ImgoHttpParams(), new ImgoHttpCallBack<MessageConfig>() {
            @Override
            public void success(MessageConfig messageConfig) {
                putValue(KEY_GET_CONFIG, messageConfig);
            }
        });
    }

    public void setMessageStatus(PlayParams mParams, int status) {
        HttpParams httpParams = new ImgoHttpParams();
        JSONObject jsonObject = new JSONObject();
        // The body is a JSON object with one field, setStatus, so status 1 is sent as
        // {"setStatus":1}.
        jsonObject.put("setStatus", status);
        httpParams.setBodyJson(jsonObject.toJSONString());
        httpParams.setMethod("POST");
        mParams.request(LoginChecker.URL_SET_MSG_CONFIG, httpParams, new ImgoHttpCallBack<Object>() {
            @Override
            public void failed(@Nullable Object o, int errType, int errCode, @Nullable String errMsg, @Nullable Throwable tr) {
                super.failed(o, errType, errCode, errMsg, tr);
                // Same rule as clearMessages: a failure with code 200 publishes a placeholder
                // Object under KEY_SET_CONFIG.
                if (errCode == 200) {
                    putValue(KEY_SET_CONFIG, new Object());
                }
            }

            @Override
            public void success(Object o) {
                putValue(KEY_SET_CONFIG, o);
            }
        });
    }
}
