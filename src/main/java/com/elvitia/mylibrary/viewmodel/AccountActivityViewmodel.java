/*
 * Binds and unbinds third-party login accounts by POSTing JSON to the server, and reports the
 * result through BaseViewModel's putValue under BIND_KEY or UNBIND_KEY, with the oauth type as the
 * value. Observers learn which type changed; a failure only shows the server's message as a toast.
 */
package com.elvitia.mylibrary.viewmodel;

import androidx.annotation.Nullable;

import intent.IntentData;

import app.common.task.TaskRequestBuilder;

import com.alibaba.fastjson.JSONObject;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;

import app.api.ApiUrls;

import app.common.ToastUtils;

public class AccountActivityViewmodel extends BaseViewModel {
    /**
     * The unbound oauth type is published under this key, and BIND_KEY does the same for a newly
     * bound type.
     */
    public static final String UNBIND_KEY = "key_unbind";
    public static final String BIND_KEY = "key_bind";


    @Override
    public void handleIntent(IntentData intentData) {

    }

    public void bindOauth(TaskRequestBuilder task, int type, String authCode) {
        HttpParams params = new ImgoHttpParams();
        JSONObject object = new JSONObject();
        // The body is {"oauthType": type, "authCode": authCode}, e.g. type 1 and code "abc" give
        // {"oauthType":1,"authCode":"abc"}.
        object.put("oauthType", type);
        object.put("authCode", authCode);
        params.setBodyJson(object.toJSONString());
        params.setMethod("POST");
        task.request(ApiUrls.BIND_OAUTH, params, new ImgoHttpCallBack<Object>() {
            @Override
            public void onSuccess(Object dataBean) {
                putValue(BIND_KEY, type);
            }

            @Override
            public void onResult(@Nullable Object resultData, int httpStatus, int code, @Nullable String msg, @Nullable Throwable e) {
                super.onResult(resultData, httpStatus, code, msg, e);
                // This branch checks the business code passed to onResult, not httpStatus; any
                // code other than 200 shows msg as a toast and publishes nothing.
                if (code == 200) {
                    putValue(BIND_KEY, type);
                } else {
                    ToastUtils.showMessage(msg);
                }
            }
        });
    }

    /**
     * Same flow as bindOauth, except the body carries only oauthType and the result goes to
     * UNBIND_KEY.
     */
    public void unbindOauth(TaskRequestBuilder task, int type) {
        HttpParams params = new ImgoHttpParams();
        JSONObject object = new JSONObject();
        object.put("oauthType", type);
        params.setBodyJson(object.toJSONString());
        params.setMethod("POST");
        task.request(ApiUrls.UNBIND_OAUTH, params, new ImgoHttpCallBack<Object>() {
            @Override
            public void onSuccess(Object dataBean) {
                putValue(UNBIND_KEY, type);
            }
            @Override
            public void onResult(@Nullable Object resultData, int httpStatus, int code, @Nullable String msg, @Nullable Throwable e) {
                super.onResult(resultData, httpStatus, code, msg, e);
                if (code == 200) {
                    putValue(UNBIND_KEY, type);
                } else {
                    ToastUtils.showMessage(msg);
                }
            }
        });
    }
}
