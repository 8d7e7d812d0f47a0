/*
 * Handles publishing an AI explanation. It loads the list of voices (timbres), submits text for
 * speech generation, and waits for the result on the TTS event topic, matched by task id.
 * commitTts stores the returned task id, and TtsListener publishes the matching generated data
 * under KEY_AI_EXPLAIN_CONTENT. publishExplain wraps that data in an AudioInfo, posts it with the
 * title and content, and reports success as a boolean under KEY_PUBLISH_CONTENT.
 */
package com.elvitia.main_forum.explain;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import app.api.ApiUrls;
import intent.IntentData;
import app.sse.SseClient;
import app.common.task.TaskRequestBuilder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.ui.feed.AudioInfo;
import com.elvitia.basecore.ui.feed.ConsistencyResult;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.main_forum.explain.model.AiCommitInfo;
import com.elvitia.main_forum.explain.model.IxtaViaGenSucInfo;
import com.elvitia.main_forum.explain.model.TimbreListBean;

public class IxtaViaPublishViewmodel extends BaseViewModel {


    public static final String KEY_TIMBRE = "key_timbre";
    public static final String KEY_PUBLISH_CONTENT = "key_publish_content";
    public static final String KEY_AI_EXPLAIN_CONTENT = "key_ai_explain_content";
    /**
     * Created and registered by listenTts, and only on its first call for this instance.
     */
    private TtsListener ttsListener;
    private String taskId;

    public void listenTts() {
        if (ttsListener == null) {
            ttsListener = new TtsListener();
            SseClient.getInstance().addMessageDispatcher(ttsListener);
        }
    }

    /**
     * The timberType parameter is sent under the JSON key "timbreType". A successful response
     * replaces taskId, so events for an earlier task stop matching.
     */
    public void commitTts(TaskRequestBuilder starter, String antiId, String timberType, String content) {
        HttpParams params = new ImgoHttpParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("collectionId", antiId);
        jsonObject.put("text", content);
        jsonObject.put("timbreType", timberType);

        String json = jsonObject.toJSONString();
        params.setBodyJson(json);
        params.setMethod("POST");
        starter.request(ApiUrls.AI_TTS_COMMIT, params, new ImgoHttpCallBack<AiCommitInfo>() {
            @Override
            public void onSuccess(AiCommitInfo aiCommitInfo) {
                taskId = aiCommitInfo.getTaskId();
            }
        });
    }

    public void publishExplain(TaskRequestBuilder starter, boolean isModify, String title, String content,
                        String antiqueId, String timbre,
                        IxtaViaGenSucInfo.DataDTO genSucInfo) {
        // The consistency result is optional. Any exception while reading the nested fields leaves
        // it null, and publishing goes on without it.
        ConsistencyResult consistencyResult = null;
        try {
            consistencyResult = new ConsistencyResult(genSucInfo.getSseConsistencyMsg().getConsistencyResult().getConsistentCode(), genSucInfo.getSseConsistencyMsg().getConsistencyResult().getReason());
        } catch (Exception ignored) {
        }
        // Lies outside the try, so genSucInfo and its audio size must not be null. isModify is
        // sent as 1 or 0, the size is narrowed to an int, and the file id is sent as a string.
        AudioInfo audioInfo = new AudioInfo(isModify ? 1 : 0, genSucInfo.getAudioDuration(), genSucInfo.getAudioSize().intValue(), genSucInfo.getAudioExt(), timbre, String.valueOf(genSucInfo.getFileId()), consistencyResult);


        HttpParams params = new ImgoHttpParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("content", content);
        jsonObject.put("title", title);
        jsonObject.put("feedType", 5);
        jsonObject.put("collectionIds", antiqueId);
        jsonObject.put("audioInfo", audioInfo);

        String json = jsonObject.toJSONString();
        params.setBodyJson(json);
        params.setMethod("POST");
        starter.request(ApiUrls.FEED_PUBLISH, params, new ImgoHttpCallBack<Object>() {
            @Override
            public void onResult(@Nullable Object temp, int respCode, int code, @Nullable String message, @Nullable Throwable throwable) {
                super.onResult(temp, respCode, code, message, throwable);
                //code 200 表示数据请求成功
                putValue(KEY_PUBLISH_CONTENT, code == 200);
            }

            @Override
            public void onSuccess(Object temp) {
                //数据请求成功
                putValue(KEY_PUBLISH_CONTENT, true);
            }
        });
    }

    /**
     * Removes the TTS listener from SseClient if listenTts created one.
     */
    public void stopListening() {
        if (ttsListener != null) {
            SseClient.getInstance().removeMessageDispatcher(ttsListener);
        }
    }


    /**
     * Sends no parameters and on success puts the whole TimbreListBean under KEY_TIMBRE. A failure
     * puts nothing.
     */
    public void loadTimbres(TaskRequestBuilder taskStarter) {
        taskStarter.request(ApiUrls.TIMBRE_LIST, new ImgoHttpParams(), new ImgoHttpCallBack<TimbreListBean>() {
            @Override
            public void onSuccess(TimbreListBean timbreListBean) {
                putValue(KEY_TIMBRE, timbreListBean);
            }
        });
    }

    public class TtsListener implements SseClient.SseMessageListener {

        @Override
        public String getType() {
            return "sse_topic_ai_tts";
        }

        @Override
        public void onMessage(String id, String data) {
            Log.i("xxj", data);
            IxtaViaGenSucInfo ixtaViaInfo = JSON.parseObject(data, IxtaViaGenSucInfo.class);
            // Uses the same task id match as commitTts sets. The whole data object, including
            // audio URL, duration and file id, is what publishExplain later takes.
            if (TextUtils.equals(ixtaViaInfo.getData().getTaskId(), taskId)) {
                putValue(KEY_AI_EXPLAIN_CONTENT, ixtaViaInfo.getData());
            }
        }
    }

    @Override
    public void handleIntent(IntentData data) {

    }

    /**
     * Lets a caller set the id to match against without calling commitTts.
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
