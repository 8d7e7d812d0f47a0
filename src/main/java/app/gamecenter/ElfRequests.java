/*
 * Sends one POST to ApiPaths.QUERY_ELFS_BY_IDS with a JSON body holding the ids string, and hands
 * the response object to an ElfCallback.
 */
package app.gamecenter;

import androidx.annotation.Nullable;

import app.api.ApiPaths;
import app.download.ElfCallback;
import app.common.task.TaskRequestBuilder;

import com.alibaba.fastjson.JSONObject;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;

public class ElfRequests {
    public static void queryElfsByIds(TaskRequestBuilder taskRequestBuilder, String ids, ElfCallback callback) {
        HttpParams httpParams = new ImgoHttpParams();
        JSONObject jsonObject = new JSONObject();
        // ids is sent unchanged as a single string field.
        jsonObject.put("ids", ids);
        httpParams.setBodyJson(jsonObject.toJSONString());
        httpParams.setMethod("POST");
        taskRequestBuilder.request(ApiPaths.QUERY_ELFS_BY_IDS, httpParams, new ImgoHttpCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                // callback may be null, in which case the response is dropped.
                if (callback != null) {
                    callback.onSuccess(o);
                }
            }

            @Override
            public void onResult(@Nullable Object o, int httpStatus, int resultCode, @Nullable String msg, @Nullable Throwable throwable) {
                super.onResult(o, httpStatus, resultCode, msg, throwable);
                // Also forwards the body when resultCode is 200, after the base class's own
                // handling, so the callback can be reached from onSuccess and from here.
                if (resultCode == 200 && callback != null) {
                    callback.onSuccess(o);
                }
            }
        });
    }
}
