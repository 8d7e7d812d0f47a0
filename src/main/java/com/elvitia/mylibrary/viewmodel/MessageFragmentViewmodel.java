/*
 * Requests message data for a message screen, routing results by page the same way the feed loader
 * does. loadMessages publishes first-page results under KEY_MESSAGE_FRAGMENT and later pages under
 * KEY_MORE. loadMessageConfig sends the message type in a JSON POST body, and its success callback
 * publishes nothing.
 */
package com.elvitia.mylibrary.viewmodel;

import androidx.annotation.Nullable;

import intent.IntentData;

import app.common.task.TaskRequestBuilder;

import com.alibaba.fastjson.JSONObject;
import com.velrelor.task.http.HttpParams;
import com.velrelor.task.http.HttpResponseObject;
import com.velrelor.task.http.HttpTraceObject;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.mylibrary.model.MessageDataBean;

import app.api.ApiUrls;

public class MessageFragmentViewmodel extends BaseViewModel {

    public static final String KEY_MESSAGE_FRAGMENT = "MessageFragmentViewmodel";
    public static final String KEY_MORE = "key_more";

    @Override
    public void handleIntent(IntentData intent) {

    }


    public void loadMessageConfig(TaskRequestBuilder taskStarter, final int msgType) {
        HttpParams params = new ImgoHttpParams();
        JSONObject object = new JSONObject();
        // The body is a JSON object holding only the message type, for example {"msgType":2}.
        object.put("msgType", msgType);
        params.setBodyJson(object.toJSONString());
        params.setMethod("POST");

        ImgoHttpCallBack<Object> callBack = new ImgoHttpCallBack<Object>() {
            @Override
            public void onSuccess(final Object messageConfig) {

            }
        };

        taskStarter.request(ApiUrls.MESSAGE_CONFIG, params, callBack);
    }

    public void loadMessages(TaskRequestBuilder taskStarter, final int msgType, final int page) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("msgType", msgType);
        params.put("page", page);
        // resType is always 1, and page comes from the caller.
        params.put("resType", 1);

        ImgoHttpCallBack<MessageDataBean> callBack = new ImgoHttpCallBack<MessageDataBean>() {
            @Override
            public void onResult(@Nullable MessageDataBean resultData, int httpStatus, int code, @Nullable String info
                    , @Nullable Throwable e) {
                super.onResult(resultData, httpStatus, code, info, e);
                // When code is 200, an empty MessageDataBean is published. Any other code
                // publishes null. Both go to the key chosen by page, the same as in onSuccess.
                if (code == 200) {
                    if (page > 1) {
                        putValue(KEY_MORE, new MessageDataBean());
                    } else {
                        putValue(KEY_MESSAGE_FRAGMENT, new MessageDataBean());
                    }
                } else {
                    if (page > 1) {
                        putValue(KEY_MORE, null);
                    } else {
                        putValue(KEY_MESSAGE_FRAGMENT, null);
                    }
                }
            }

            @Override
            public void onSuccess(MessageDataBean messageDataBean) {
                if (page > 1) {
                    putValue(KEY_MORE, messageDataBean);
                } else {
                    putValue(KEY_MESSAGE_FRAGMENT, messageDataBean);
                }
            }

            @Override
            public void onComplete(HttpResponseObject result, Object tag, Throwable e) {
                // The callback tag is cast to HttpTraceObject and stored with the response before
                // base completion handling.
                setRequestInfo((HttpTraceObject) tag, result);
                super.onComplete(result, tag, e);
            }
        };

        taskStarter.request(ApiUrls.MESSAGE_LIST, params, callBack);
    }
}
