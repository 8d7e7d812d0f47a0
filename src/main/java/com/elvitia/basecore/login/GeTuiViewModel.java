/*
 * Sends the push client id to the server as a POST body {"cid": id} to bind it to, or unbind it
 * from, the account through the caller's TaskRequestBuilder. A boolean preference records success,
 * so bindPush sends nothing after a bind has succeeded until an unbind succeeds. Both calls ignore
 * an empty id, and handleIntent does nothing.
 */
package com.elvitia.basecore.login;

import android.text.TextUtils;

import app.api.ApiUrls;
import app.util.PrefsStore;
import app.common.task.TaskRequestBuilder;

import com.alibaba.fastjson.JSONObject;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;

import intent.IntentData;

public class GeTuiViewModel extends BaseViewModel {

    /**
     * LoginActivity puts a value under this key after each login.
     */
    public static final String BIND_KEY = "KEY_BIND";
    public static final String UNBIND_KEY = "KEY_UNBIND";

    @Override
    public void handleIntent(IntentData data) {

    }

    public void bindPush(TaskRequestBuilder taskRequestBuilder, String cid)
    {
        if (TextUtils.isEmpty(cid))
        {
            return;
        }

        // The flag is written only in onSuccess, so a failed bind leaves it false and the next
        // call tries again.
        boolean isBind = PrefsStore.getBoolean("", "sp_getui_bind", false);
        if (isBind)
        {
            return;
        }

        HttpParams request = new ImgoHttpParams();
        JSONObject reqData = new JSONObject();
        reqData.put("cid", cid);
        request.setBodyJson(reqData.toJSONString());
        request.setMethod("POST");
        taskRequestBuilder.request(ApiUrls.GETUI_BIND, request, new ImgoHttpCallBack<Object>(){

            @Override
            public void onSuccess(Object result) {
                PrefsStore.putBoolean("", "sp_getui_bind", Boolean.TRUE);
            }
        });
    }

    /**
     * Not gated by the flag; a successful unbind clears it so the next bindPush sends the request
     * again.
     */
    public void unbindPush(TaskRequestBuilder taskRequestBuilder, String cid)
    {
        if (TextUtils.isEmpty(cid))
        {
            return;
        }
        HttpParams request = new ImgoHttpParams();
        JSONObject reqData = new JSONObject();
        reqData.put("cid", cid);
        request.setBodyJson(reqData.toJSONString());
        request.setMethod("POST");
        taskRequestBuilder.request(ApiUrls.GETUI_UNBIND, request, new ImgoHttpCallBack<Object>(){

            @Override
            public void onSuccess(Object result) {
                PrefsStore.putBoolean("", "sp_getui_bind", Boolean.FALSE);
            }
        });
    }
}
