/*
 * Loads notification lists by message type and page and marks a type as read. List results are
 * published through putValue, first pages under TAG and later pages under keyMore. Mark-read
 * responses are not published.
 */
package com.cyvenor.mylibrary.viewmodel;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.viewmodel.BaseViewModel;
import com.cyvenor.mylibrary.model.MessageDataBean;
import com.cyvenor.task.http.HttpParams;

import lib.base.app.delegate.ViewModelDelegate;
import lib.base.app.api.LoginChecker;
import lib.base.task.PlayParams;

/*
 * 通知页面逻辑操作
 * */
public class MessageFragmentViewmodel extends BaseViewModel {
    public static final String TAG = "MessageFragmentViewmodel";
    public static final String keyMore = "key_more";

    @Override
    public void onDelegateReady(ViewModelDelegate delegate) {

    }

    public void loadMessages(PlayParams playParams, int msgType, int page) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("msgType", msgType);
        params.put("page", page);

        playParams.request(LoginChecker.MESSAGE_LIST, params, new ImgoHttpCallBack<MessageDataBean>() {
            @Override
            public void failed(@Nullable MessageDataBean data, int i, int i1, @Nullable String s, @Nullable Throwable throwable) {
                super.failed(data, i, i1, s, throwable);
                // A failure with i1 equal to 200 publishes a new, empty MessageDataBean, and any
                // other failure publishes null. Both go under TAG whatever the page, so a failed
                // later page reaches the first-page key.
                if (i1 == 200){
                    putValue(TAG, new MessageDataBean());
                }else {
                    putValue(TAG, null);
                }
            }

            @Override
            public void success(MessageDataBean data) {
                // On success, page 2 and later go to keyMore so the list can be appended, and page
                // 1 goes to TAG.
                if (page > 1) {
                    putValue(keyMore, data);
                } else {
                    putValue(TAG, data);
                }
            }
        });
    }

    public void markRead(PlayParams playParams, int msgType) {
        HttpParams httpParams = new ImgoHttpParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("msgType", msgType);
        String jsonString = jsonObject.toJSONString();

        httpParams.setBodyJson(jsonString);
        httpParams.setMethod("POST");
        // POSTs {"msgType": msgType} as JSON. The callback ignores the response, so callers get no
        // signal back.
        playParams.request(LoginChecker.MESSAGE_READ, httpParams, new ImgoHttpCallBack<Object>(){
            @Override
            public void success(Object data) {

            }
        });
    }
}
