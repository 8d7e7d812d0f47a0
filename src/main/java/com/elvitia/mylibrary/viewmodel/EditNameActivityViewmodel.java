/*
 * Sends a new nickname as a JSON POST to the user info endpoint and reports the result to
 * observers under TAG. Success, either through onSuccess or a code of 200 in onResult, posts an
 * empty string; any other code posts the server's info text.
 */
package com.elvitia.mylibrary.viewmodel;

import androidx.annotation.Nullable;

import intent.IntentData;

import com.alibaba.fastjson.JSONObject;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;

import app.api.ApiUrls;
import app.common.task.TaskRequestBuilder;

public class EditNameActivityViewmodel extends BaseViewModel {


    /**
     * The class's simple name, which also serves as the key for the result value.
     */
    public final static String TAG = EditNameActivityViewmodel.class.getSimpleName();

    /**
     * name goes into the body as given; this method does no length or empty check.
     */
    public void updateNickName(TaskRequestBuilder taskStarter, String name) {
        HttpParams params = new ImgoHttpParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("nickName", name);
        params.setBodyJson(jsonObject.toJSONString());
        params.setMethod("POST");
        taskStarter.request(ApiUrls.UPDATE_USER_INFO, params, new ImgoHttpCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                putValue(TAG, "");
            }

            @Override
            public void onResult(@Nullable Object resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
                super.onResult(resultData, httpStatus, code, info, e);
                if (code == 200) {
                    putValue(TAG, "");

                } else {
                    putValue(TAG, info);
                }

            }
        });


    }

    @Override
    public void handleIntent(IntentData data) {

    }
}
