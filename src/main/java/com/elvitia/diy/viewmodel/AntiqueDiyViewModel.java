/*
 * Fetches the list of AI scenes and publishes it under TAG through putValue for observers.
 */
package com.elvitia.diy.viewmodel;

import androidx.annotation.Nullable;

import app.common.task.TaskRequestBuilder;

import intent.IntentData;

import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.diy.bean.DiyAiSceneBean;

import app.api.ApiUrls;

import java.util.List;

public class AntiqueDiyViewModel extends BaseViewModel {
    public static final String TAG = "AntiqueDiyViewModel";

    @Override
    public void handleIntent(IntentData intent) {

    }

    public void fetchAiScenes(TaskRequestBuilder requestBuilder) {
        HttpParams params = new ImgoHttpParams();
        requestBuilder.request(ApiUrls.AI_SCENES, params, new ImgoHttpCallBack<List<DiyAiSceneBean>>() {
            @Override
            public void onSuccess(List<DiyAiSceneBean> diyAiSceneBean) {
                // The parsed scene list is published under TAG, which also serves as the data key.
                putValue(TAG, diyAiSceneBean);
            }

            @Override
            public void onResult(@Nullable List<DiyAiSceneBean> data, int httpCode, int code, @Nullable String msg, @Nullable Throwable e) {
                super.onResult(data, httpCode, code, msg, e);
                // onResult also publishes null under the same key, so observers of TAG must handle
                // a null list.
                putValue(TAG, null);
            }
        });
    }
}
