/*
 * Posts a new nickname as a JSON body to the user info edit endpoint. The outcome is published
 * under the TAG key: an empty string means the change went through, and any other value is the
 * failure message.
 */
package com.cyvenor.mylibrary.viewmodel;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.viewmodel.BaseViewModel;
import com.cyvenor.task.http.HttpParams;

import lib.base.common.lifecycle.ViewModelDelegate;
import lib.base.common.net.LoginChecker;
import lib.base.task.PlayParams;

public class EditNameActivityViewmodel extends BaseViewModel {

    /**
     * Also serves as the putValue key that observers listen on.
     */
    public static final String TAG = "EditNameActivityViewmodel";

    public void updateNickName(final PlayParams request, String nickName) {
        HttpParams httpParams = new ImgoHttpParams();
        JSONObject bodyJson = new JSONObject();
        bodyJson.put("nickName", nickName);

        httpParams.setBodyJson(bodyJson.toJSONString());
        httpParams.setMethod("POST");

        request.startTask(LoginChecker.USER_INFO_EDIT, httpParams, new ImgoHttpCallBack<Object>() {
            @Override
            public void success(Object o) {
                putValue(TAG, "");
            }

            @Override
            public void failed(@Nullable Object result, int httpCode, int contentCode,
                               @Nullable String message, @Nullable Throwable th) {
                super.failed(result, httpCode, contentCode, message, th);
                // Content code 200 inside failed is still reported as success with an empty
                // string. Otherwise the server message is published, and it may be null, so
                // observers must handle null.
                if (contentCode == 200) {
                    putValue(TAG, "");
                } else {
                    putValue(TAG, message);
                }
            }

        });
    }

    @Override
    public void onDelegateReady(ViewModelDelegate delegate) {

    }
}
