/*
 * Sends AI writing requests over HTTP and picks out their results from server-sent events.
 * commitAiWrite posts the text and stores the task id the server returns. listenPolish and
 * listenExpand add listeners to the shared SseClient instance. Each listener parses every message
 * on its topic, keeps only those whose task id equals the stored one, and puts a (success, text)
 * pair under its own key with putValue. The stored taskId is shared by the HTTP callback and both
 * listeners, and stopListening removes whichever listeners are registered.
 */
package com.elvitia.main_forum.explain;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import app.api.ApiUrls;
import intent.IntentData;
import app.sse.SseClient;
import app.common.task.TaskRequestBuilder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.main_forum.explain.model.AiCommitInfo;
import com.elvitia.main_forum.explain.model.AiWriteInfo;
import com.elvitia.main_forum.explain.model.TextInfo;

public class IxtaViaContentEditViewmodel extends BaseViewModel {


    public static final String KEY_AI_BETTER_RESULT = "key_ai_better_result";//ai润色结果回传
    public static final String KEY_AI_CONTINUE_RESULT = "key_ai_continue_result";//ai续写结果回传

    public static final int TYPE_POLISH = 1;
    public static final int TYPE_EXPAND = 2;

    /**
     * Each listener is null while it is not registered. The null checks in listenPolish and
     * listenExpand keep a listener from being added twice, and stopListening sets it back to null
     * so it can be registered again.
     */
    PolishListener polishListener;
    ExpandListener expandListener;
    /**
     * Holds the task id of the latest successful commit. Each new commit overwrites it, so results
     * that arrive later for an earlier task no longer match and are dropped.
     */
    private String taskId;


    public void listenPolish() {
        if (polishListener == null) {
            polishListener = new PolishListener();
            SseClient.getInstance().addMessageDispatcher(polishListener);
        }
    }

    public void listenExpand() {
        if (expandListener == null) {
            expandListener = new ExpandListener();
            SseClient.getInstance().addMessageDispatcher(expandListener);
        }
    }

    public void stopListening() {
        if (expandListener != null) {
            SseClient.getInstance().removeMessageDispatcher(expandListener);
            expandListener = null;
        }
        if (polishListener != null) {
            SseClient.getInstance().removeMessageDispatcher(polishListener);
            polishListener = null;
        }
    }

    /**
     * The request body is JSON built with fastjson, and textInfo is serialized as a nested object.
     * Only onSuccess is overridden, so a failed request leaves taskId at its previous value.
     */
    public void commitAiWrite(TaskRequestBuilder starter, String antiId, int functionId, TextInfo textInfo) {
        HttpParams params = new ImgoHttpParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("collectionId", antiId);
        jsonObject.put("functionId", functionId);
        jsonObject.put("textInfo", textInfo);

        String json = jsonObject.toJSONString();
        params.setBodyJson(json);
        params.setMethod("POST");
        starter.request(ApiUrls.AI_WRITE_COMMIT, params, new ImgoHttpCallBack<AiCommitInfo>() {
            @Override
            public void onSuccess(AiCommitInfo aiCommitInfo) {
                taskId = aiCommitInfo.getTaskId();
            }
        });
    }

    public class PolishListener implements SseClient.SseMessageListener {

        @Override
        public String getType() {
            return "sse_topic_ai_polish";
        }

        @Override
        public void onMessage(String id, String data) {
            Log.i("xxj", data);
            AiWriteInfo aiWriteInfo = JSON.parseObject(data, AiWriteInfo.class);
            // TextUtils.equals also matches when both ids are null. Messages for other tasks on
            // the same topic are ignored. Code 200 becomes true and any other code becomes false,
            // and the text is passed along either way.
            if (TextUtils.equals(aiWriteInfo.getData().taskId, taskId)) {
                Pair<Boolean, String> pair = new Pair<>(aiWriteInfo.getCode() == 200, aiWriteInfo.getData().text);
                putValue(KEY_AI_BETTER_RESULT, pair);
            }
        }
    }

    public class ExpandListener implements SseClient.SseMessageListener {

        @Override
        public String getType() {
            return "sse_topic_ai_expand";
        }

        @Override
        public void onMessage(String id, String data) {
            Log.i("xxj", data);
            AiWriteInfo aiWriteInfo = JSON.parseObject(data, AiWriteInfo.class);
            // Matches the task id the same way as PolishListener, but the pair is published under
            // KEY_AI_CONTINUE_RESULT instead.
            if (TextUtils.equals(aiWriteInfo.getData().taskId, taskId)) {
                Pair<Boolean, String> pair = new Pair<>(aiWriteInfo.getCode() == 200, aiWriteInfo.getData().text);
                putValue(KEY_AI_CONTINUE_RESULT, pair);
            }
        }
    }

    @Override
    public void handleIntent(IntentData data) {

    }

    /**
     * Lets a caller set the id to match against without calling commitAiWrite.
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
