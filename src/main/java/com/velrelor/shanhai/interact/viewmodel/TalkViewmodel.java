/*
 * Runs a chat with an AI service: it loads a topic, rebuilds that topic's message history, pages
 * it out newest-first, and sends questions whose answers arrive as server-sent events. Results go
 * to observers through putValue, keyed by KEY_TALK_QUESTION (question states), KEY_TALK_RESPONSE
 * (answers) and KEY_TALK_LOAD_HISTORY (history pages). A send runs postQuestion, then its
 * onSuccess, then waitForAnswer, which arms mReplyListener with the server's msgID and a timeout.
 * The listener then hands a matching SSE message, or null on timeout, to onAnswer. The send
 * callbacks and matched SSE answers check the shared fields curQuestion and answerStopped, so
 * replies that arrive after a stop are dropped. mReplyListener is added to the SSE client in
 * setTopic and removed in unregisterListener.
 */
package com.velrelor.shanhai.interact.viewmodel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ApiUrls;
import app.util2.StringUtils;
import app.core2.PrefKeys;
import app.comment.model.CommentMessage;
import app.common.task.ErrorInfo;
import app.common.task.TaskRequestBuilder;
import app.sse.SseClient;
import app.util.Logger;
import app.util.PrefsStore;

import intent.IntentData;

import com.alibaba.fastjson.JSONObject;
import com.velrelor.shanhai.R;
import com.velrelor.shanhai.interact.bean.AiAnswerInfo;
import com.velrelor.shanhai.interact.bean.AiQuestionInfo;
import com.velrelor.shanhai.interact.bean.AiTopicInfo;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import appcontext.AppContext;
import json.JsonUtil;

/**
 *  跟ai对话的viewmodel
 */

public class TalkViewmodel extends BaseViewModel {

    /**
     * Number of entries per page; hasMoreHistory and loadMoreHistory both use it to slice history
     * from its end.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Keys passed to putValue, each naming a stream that observers read: question states, answer
     * states, and history pages.
     */
    public static final String KEY_TALK_QUESTION = "key_talk_question";
    public static final String KEY_TALK_RESPONSE = "key_talk_response";
    public static final String KEY_TALK_LOAD_HISTORY = "key_talk_load_history";
    /**
     * Preference key set by markTalkFlowShown and read by isTalkFlowShown.
     */
    public static final String HAS_SHOW_TALK_FLOW = "has_show_talk_flow";

    public static final String TAG = "TalkViewmodel";

    public static final int FIRST_PAGE = 1;
    /**
     * Cap on the entries buildHistory keeps, counting questions and answers together.
     */
    public static final int MAX_HISTORY = 100;
    public static final int INTERVAL_MILLIS = 800;

    /**
     * Current topic; requestNewTopic copies new values into this object instead of replacing it.
     */
    public AiTopicInfo topic;
    /**
     * Question whose answer is awaited; stopAnswer clears it, and isAnswerForCurrent and onAnswer
     * match replies against it.
     */
    public AiQuestionInfo curQuestion;
    /**
     * Oldest-first list filled by buildHistory; null when the topic has no usable history.
     */
    public List<CommentMessage> history;
    /**
     * Set by stopAnswer and cleared by sendMsg; while true, isAnswerForCurrent rejects every
     * reply.
     */
    public boolean answerStopped;
    /**
     * Blocks overlapping requestNewTopic calls until a callback clears it.
     */
    public boolean topicRequesting;
    /**
     * Count of pages loadMoreHistory has already handed out; buildHistory resets it to 0.
     */
    public int historyPage;
    /**
     * Delay in seconds from the last sendQuestionStep reply, passed to waitFor; sendMsgRetry does
     * not update it, so a retry reuses the earlier value.
     */
    public long stepDelay = 0;
    /**
     * Handle of the latest postQuestion request; stopAnswer uses it to cancel that request.
     */
    public ErrorInfo pendingCall;

    @Override
    public void handleIntent(IntentData intent) {
    }

    /**
     * 防止异步回调时已切换到新的topic
     */
    public boolean isTopicMatch(CommentMessage response) {
        // A null response never matches.
        if (response == null) {
            return false;
        }
        // When the current topic has an ID, the response must carry the same one; with no topic or
        // an empty ID, every non-null response is accepted.
        if (topic != null && !StringUtils.isEmpty(topic.getTopicID())) {
            return topic.getTopicID().equals(response.getTopicID());
        }
        return true;
    }

    public void setTopic(AiTopicInfo topic) {
        this.topic = topic;
        // mReplyListener is added on every call; unregisterListener is the only place that removes
        // it.
        SseClient.getInstance().addMessageDispatcher(mReplyListener);
    }

    public AiTopicInfo getTopic() {
        return topic;
    }

    public void refreshChat(TaskRequestBuilder requestBuilder) {
        Logger.log(TAG, "chatRefresh !");
        HttpParams params = new ImgoHttpParams();
        JSONObject json = new JSONObject();
        params.setBodyJson(json.toJSONString());
        params.setMethod("POST");
        // Posts an empty JSON body; on success the returned topic replaces the current one, and
        // initChat rebuilds history and the welcome message.
        requestBuilder.request(ApiUrls.TALK_REFRESH, params, new ImgoHttpCallBack<AiTopicInfo>() {
            @Override
            public void onResult(@Nullable AiTopicInfo data, int responseCode, int bizCode,
                                 @Nullable String errorMessage, @Nullable Throwable throwable) {
                super.onResult(data, responseCode, bizCode, errorMessage, throwable);
            }

            @Override
            public void onSuccess(AiTopicInfo topicInfo) {
                topic = topicInfo;
                initChat(true);
            }
        });
    }

    public void startChat() {
        Logger.log(TAG, "chatStart !");
        // Without a topic, nothing is published.
        if (topic == null) {
            return;
        }
        initChat(false);
    }

    public final boolean isTalkFlowShown() {
        // True when PrefKeys.enabled is set or markTalkFlowShown has stored the flag earlier.
        return PrefKeys.enabled || PrefsStore.getBoolean(HAS_SHOW_TALK_FLOW, false);
    }

    public void markTalkFlowShown() {
        PrefsStore.putBoolean(HAS_SHOW_TALK_FLOW, true);
    }

    public boolean hasHistory() {
        // A single entry does not count as history; at least two are needed.
        return history != null && !history.isEmpty() && history.size() > 1;
    }

    /**
     * 列表正向排列，历史信息倒叙加载，每次有loadMore就读20条，回调后分页累计+1
     */
    public boolean hasMoreHistory() {
        // Example: with 45 entries, page 2 leaves 45-40=5, so more remains; at page 3, 45-60 is
        // negative, so none remains.
        return history != null && !history.isEmpty() &&
                history.size() - (historyPage) * PAGE_SIZE > 0;
    }

    public void loadMoreHistory() {
        if (topic == null || !hasMoreHistory()) {
            // Publishing a null page tells the observer that paging has ended.
            putValue(KEY_TALK_LOAD_HISTORY, null);
            return;
        }
        // Pages are cut backward from the end. With 45 entries: page 0 gives indices 25 to 44,
        // page 1 gives 5 to 24, and page 2 gives 0 to 4; left is clamped at 0.
        int right = history.size() - (historyPage) * PAGE_SIZE;
        int left = Math.max(0, right - PAGE_SIZE);
        historyPage++;
        if (right <= 0) {
            putValue(KEY_TALK_LOAD_HISTORY, null);
            return;
        }
        // subList returns a view backed by history, not a copy.
        putValue(KEY_TALK_LOAD_HISTORY, history.subList(left, right));
    }

    /**
     * 请求ai接口刷新出新topic
     */
    public void requestNewTopic(@NonNull TaskRequestBuilder requestBuilder) {
        // Does nothing without a topic or while a request is still in flight.
        if (topic == null || topicRequesting) {
            return;
        }
        // Cleared again in onResult and in onSuccess.
        topicRequesting = true;
        HttpParams params = new ImgoHttpParams();
        JSONObject json = new JSONObject();
        params.setBodyJson(json.toJSONString());
        params.setMethod("POST");
        requestBuilder.request(ApiUrls.TALK_NEW_TOPIC, params, new ImgoHttpCallBack<AiTopicInfo>() {
            @Override
            public void onResult(@Nullable AiTopicInfo data, int responseCode, int bizCode,
                                 @Nullable String errorMessage, @Nullable Throwable throwable) {
                super.onResult(data, responseCode, bizCode, errorMessage, throwable);
                topicRequesting = false;
            }

            @Override
            public void onSuccess(AiTopicInfo newTopic) {
                if (topic == null || newTopic == null) {
                    return;
                }
                // Updating the existing object means later createQuestion calls and isTopicMatch
                // use the new topic ID.
                topic.setAiText(newTopic.getAiText());
                topic.setTopicID(newTopic.getTopicID());
                topic.setTopicStatus(newTopic.getTopicStatus());
                AiAnswerInfo answerInfo = createWelcomeAnswer(topic);
                // An empty AI text falls back to a localized tip.
                if (StringUtils.isEmpty(topic.getAiText())) {
                    answerInfo.setAnswer(getString(R.string.fallow_talk_ai_new_topic_tip));
                } else {
                    answerInfo.setAnswer(topic.getAiText());
                }
                // The text is shown in full at once, and the message is flagged as a new topic
                // rather than a welcome.
                answerInfo.setShowingAnswer(answerInfo.getAnswer());
                answerInfo.setWelcome(false);
                answerInfo.setNewTopic(true);
                putValue(KEY_TALK_RESPONSE, answerInfo);
                topicRequesting = false;
            }
        });
    }

    /**
     * 发送消息 （可重发的）
     *
     * @param msgId   消息id，发送新消息无，重发使用,不为空直接当作重试。
     * @param retry   是否重新生成
     * @param reAnswer 是否重新发送需要重新生成答案的问题
     */
    public void sendMsg(TaskRequestBuilder requestBuilder, String question, String msgId,
                        boolean retry, boolean reAnswer) {
        // An empty question is ignored.
        if (StringUtils.isEmpty(question)) {
            return;
        }
        // Only one answer can be awaited at a time; sends made while the listener holds a msgId
        // are dropped.
        if (mReplyListener.isWaiting()) {
            Logger.log(TAG, "sendMsg failed!is waiting msg callback" +
                    " !msgId :" + mReplyListener.msgId);
            return;
        }

        Logger.log(TAG, "sendMsg !question:" + question + ",msgID:" + msgId);
        // Cleared so that isAnswerForCurrent accepts replies for this new question.
        answerStopped = false;
        // retry selects msgType 2, otherwise 1; postQuestion sends this value to the server.
        AiQuestionInfo info = createQuestion(question, msgId, retry ? 2 : 1);
        curQuestion = info;
        // A non-empty msgId resends an existing message; unlike sendQuestionStep, this path
        // publishes no new question first.
        if (!StringUtils.isEmpty(msgId)) {
            sendMsgRetry(requestBuilder, info);
        } else {
            sendQuestionStep(requestBuilder, info, reAnswer);
        }
    }

    public void unregisterListener() {
        SseClient.getInstance().removeMessageDispatcher(mReplyListener);
    }

    /**
     * 重试
     */
    public final void sendMsgRetry(@NonNull TaskRequestBuilder requestBuilder,
                                   @NonNull AiQuestionInfo questionInfo) {
        Logger.log(TAG, "sendMsgRetry !  questionInfo :" + questionInfo);
        // On success, curQuestion takes the server's msgID before matching, so isAnswerForCurrent
        // compares equal IDs and fails only after a stop. It then waits with reAnswer true, so no
        // placeholder question or answer is published.
        postQuestion(requestBuilder, questionInfo, new ImgoHttpCallBack<AiAnswerInfo>() {

            @Override
            public void onResult(@Nullable AiAnswerInfo data, int responseCode,
                                 int bizCode, @Nullable String errorMessage,
                                 @Nullable Throwable throwable) {
                // The handler treats this callback as the failure path. isAnswerForCurrent(null)
                // is false after a stop or when no question is current, so a stopped send shows no
                // failure bubble.
                super.onResult(data, responseCode, bizCode, errorMessage, throwable);
                Logger.log(TAG, "sendMsgRetry failed!  questionInfo :" + questionInfo);
                if (!isAnswerForCurrent(null)) {
                    return;
                }
                putValue(KEY_TALK_RESPONSE, createFailedAnswer(questionInfo));
            }

            @Override
            public void onSuccess(AiAnswerInfo answerInfo) {
                Logger.log(TAG, "sendMsgRetry success!  questionInfo :" + questionInfo);
                answerInfo.setQuestion(questionInfo.getQuestion());
                if (curQuestion != null) {
                    curQuestion.setMsgID(answerInfo.getMsgID());
                }
                if (!isAnswerForCurrent(answerInfo)) {
                    return;
                }
                AiQuestionInfo newQuestion = createQuestion(questionInfo.getQuestion(),
                        answerInfo.getMsgID(), questionInfo.getMsgType());
                waitForAnswer(newQuestion, true);
            }
        });
    }

    /**
     * 非重试, 第一步发问题拿延迟，成功后等sse返回
     */
    public final void sendQuestionStep(@NonNull TaskRequestBuilder requestBuilder,
                                       @NonNull AiQuestionInfo questionInfo, boolean reAnswer) {
        Logger.log(TAG, "sendMsgStep1 !  questionInfo :" + questionInfo);
        // The question is published before the request goes out, with the status createQuestion
        // gives it.
        putValue(KEY_TALK_QUESTION, questionInfo);
        postQuestion(requestBuilder, questionInfo, new ImgoHttpCallBack<AiAnswerInfo>() {

            @Override
            public void onResult(@Nullable AiAnswerInfo data, int responseCode,
                                 int bizCode, @Nullable String errorMessage,
                                 @Nullable Throwable throwable) {
                super.onResult(data, responseCode, bizCode, errorMessage, throwable);
                Logger.log(TAG, "sendMsgStep1 failed!  questionInfo :" + questionInfo);
                if (!isAnswerForCurrent(null)) {
                    return;
                }
                // Publishes a copy with status 3 and leaves the original object unchanged.
                AiQuestionInfo question = questionInfo.clone();
                question.setStatus(3);
                putValue(KEY_TALK_QUESTION, question);

            }

            @Override
            public void onSuccess(AiAnswerInfo answerInfo) {
                Logger.log(TAG, "sendMsgStep1 success!  questionInfo :" + questionInfo);
                answerInfo.setQuestion(questionInfo.getQuestion());
                if (!isAnswerForCurrent(answerInfo)) {
                    return;
                }
                // The server-supplied delay becomes the lower bound for the answer timeout in
                // waitForAnswer.
                stepDelay = answerInfo.getDelaySecond();
                // The question is rebuilt with the server-assigned msgID, which waitForAnswer then
                // waits on.
                AiQuestionInfo newQuestion = createQuestion(questionInfo.getQuestion(),
                        answerInfo.getMsgID(), questionInfo.getMsgType());
                waitForAnswer(newQuestion, reAnswer);

            }
        });
    }

    public void stopAnswer(@NonNull TaskRequestBuilder manager,
                           CommentMessage footMsg) {
        // A null message does nothing at all; no wait or request is cancelled.
        if (footMsg == null) {
            return;
        }
        // The wait and its timeout are cleared, answerStopped is set and curQuestion is dropped
        // before the HTTP call is cancelled, so any later callback fails isAnswerForCurrent.
        mReplyListener.cancelWait();
        answerStopped = true;
        curQuestion = null;
        if (pendingCall != null) {
            manager.cancelRequest(pendingCall);
        }
        Logger.log(TAG, "stopAnswer!footMsg:" + footMsg);
        // If the last message is still a question, a copy with status 3 is published; otherwise a
        // stopped, empty answer is published.
        if (footMsg instanceof AiQuestionInfo) {
            AiQuestionInfo question = ((AiQuestionInfo) footMsg).clone();
            question.setStatus(3);
            putValue(KEY_TALK_QUESTION, question);
            return;
        }
        putValue(KEY_TALK_RESPONSE, createStoppedAnswer(footMsg));
    }

    public final void postQuestion(@NonNull TaskRequestBuilder manager,
                                   @NonNull AiQuestionInfo info,
                                   ImgoHttpCallBack<AiAnswerInfo> callBack) {
        HttpParams params = new ImgoHttpParams();
        JSONObject json = new JSONObject();
        json.put("msgID", info.getMsgID());
        json.put("msgType", info.getMsgType());
        json.put("question", info.getQuestion());
        json.put("topicID", info.getTopicID());
        params.setBodyJson(json.toJSONString());
        params.setMethod("POST");
        // The returned handle overwrites pendingCall, so only the latest send can be cancelled.
        pendingCall = manager.request(ApiUrls.TALK_SEND, params, callBack);
    }

    /**
     * buildHistory resets paging first. With history present, the welcome message is published
     * with its question and answer cleared, followed by the first history page. Otherwise the
     * welcome text is published.
     */
    public final void initChat(boolean refresh) {
        buildHistory(topic);
        AiAnswerInfo answerInfo = createWelcomeAnswer(topic);
        if (hasMoreHistory()) {
            answerInfo.setQuestion(null);
            answerInfo.setAnswer(null);
            putValue(KEY_TALK_RESPONSE, answerInfo);
            loadMoreHistory();
        } else {
            // showingAnswer is filled with the full welcome text only once the flow has been shown
            // before; the first time it stays unset and the flag is stored.
            if (isTalkFlowShown()) {
                answerInfo.setShowingAnswer(answerInfo.getAnswer());
            } else {
                markTalkFlowShown();
            }
            putValue(KEY_TALK_RESPONSE, answerInfo);
        }
    }

    public int getHistoryPage() {
        return historyPage;
    }

    /**
     * When reAnswer is false, a copy of the question with status 2 and an empty answer with status
     * 1 are published; when it is true, neither is published.
     */
    public final void waitForAnswer(@NonNull AiQuestionInfo questionInfo, boolean reAnswer) {
        questionInfo.setReAnswer(reAnswer);
        if (!reAnswer) {
            AiQuestionInfo question = questionInfo.clone();
            question.setStatus(2);
            putValue(KEY_TALK_QUESTION, question);
            AiAnswerInfo answerInfo = new AiAnswerInfo();
            answerInfo.setStatus(1);
            putValue(KEY_TALK_RESPONSE, answerInfo);
        }
        // curQuestion now holds the instance carrying the server msgID, which onAnswer compares
        // against.
        curQuestion = questionInfo;
        // The timeout is max(stepDelay, 2) seconds: a delay of 0 waits 2 s, and a delay of 5 waits
        // 5 s.
        mReplyListener.waitFor(questionInfo.getMsgID(), stepDelay);
        Logger.log(TAG, "wait msg callback !  questionInfo :" + questionInfo);
    }

    /**
     * 接收到答案回调为当前问题
     */
    public final boolean isAnswerForCurrent(AiAnswerInfo answerInfo) {
        // A null answer only asks whether a question is still current. If curQuestion has no
        // msgID, the question text is matched instead, and an empty text matches anything;
        // otherwise the msgIDs must be equal.
        if (answerStopped || curQuestion == null) {
            return false;
        }
        if (answerInfo == null) {
            return true;
        }
        if (StringUtils.isEmpty(curQuestion.getMsgID())) {
            if (StringUtils.isEmpty(curQuestion.getQuestion())) {
                return true;
            }
            if (curQuestion.getQuestion().equals(answerInfo.getQuestion())) {
                return true;
            }
            return false;
        }
        return curQuestion.getMsgID().equals(answerInfo.getMsgID());
    }

    /**
     * 如果是重新回答问题，根据flag设置
     */
    public final AiAnswerInfo applyReAnswer(AiAnswerInfo answerInfo) {
        // Returns null when either the answer or curQuestion is missing. It otherwise changes the
        // given answer in place and returns it.
        if (answerInfo == null || curQuestion == null) {
            return null;
        }
        if (curQuestion.isReAnswer()) {
            answerInfo.setReAnswer(true);
            answerInfo.setShowingAnswer(answerInfo.getAnswer());
        }
        return answerInfo;
    }

    /**
     * Walks the topic history from newest to oldest and inserts at index 0, so the result is
     * oldest-first and stops after the newest 100 kept entries.
     */
    public final void buildHistory(AiTopicInfo topicInfo) {
        history = null;
        historyPage = 0;
        if (topicInfo == null || topicInfo.getHistory() == null ||
                topicInfo.getHistory().isEmpty()) {
            return;
        }
        List<AiAnswerInfo> aiHistory = topicInfo.getHistory();
        history = new ArrayList<>();
        //最多取最近的100条
        for (int i = aiHistory.size() - 1; i >= 0 && history.size() < MAX_HISTORY; i--) {
            AiAnswerInfo aiAnswer = aiHistory.get(i);
            // An entry with question text becomes a question with status 2 and msgType 1, and its
            // answer text is not kept. Other entries are kept only with status 2 and a non-empty
            // answer.
            if (!StringUtils.isEmpty(aiAnswer.getQuestion())) {
                AiQuestionInfo questionInfo = new AiQuestionInfo();
                questionInfo.setStatus(2);
                questionInfo.setMsgType(1);
                questionInfo.setTopicID(aiAnswer.getTopicID());
                questionInfo.setQuestion(aiAnswer.getQuestion());
                questionInfo.setMsgID(aiAnswer.getMsgID());
                history.add(0, questionInfo);
            } else if (2 == aiAnswer.getStatus() &&
                    !StringUtils.isEmpty(aiAnswer.getAnswer())) {
                aiAnswer.setShowingAnswer(aiAnswer.getAnswer());
                history.add(0, aiAnswer);
            }
        }
    }

    /**
     * A missing welcome is written back into the topic, so later calls reuse the localized
     * fallback.
     */
    public final AiAnswerInfo createWelcomeAnswer(@NonNull AiTopicInfo topicInfo) {
        AiAnswerInfo answerInfo = new AiAnswerInfo();
        answerInfo.setTopicID(topicInfo.getTopicID());
        answerInfo.setPresetProblem(topicInfo.getPresetProblem());
        answerInfo.setMsgID(topicInfo.getMsgID());
        if (StringUtils.isEmpty(topicInfo.getWelcome())) {
            topicInfo.setWelcome(getString(R.string.fallow_talk_welcome_tips));
        }
        answerInfo.setAnswer(topicInfo.getWelcome());
        answerInfo.setWelcome(true);
        answerInfo.setStatus(topicInfo.getStatus());
        return answerInfo;
    }

    public final AiQuestionInfo createQuestion(String question, String msgID, int msgType) {
        AiQuestionInfo questionInfo = new AiQuestionInfo();
        questionInfo.setQuestion(question);
        if (topic != null) {
            questionInfo.setTopicID(topic.getTopicID());
        }
        questionInfo.setMsgID(msgID);
        questionInfo.setMsgType(msgType);
        questionInfo.setStatus(1);
        return questionInfo;
    }

    /**
     * Builds an empty answer with status 2 and the stop flag set, carrying footMsg's content and
     * msgID.
     */
    public final AiAnswerInfo createStoppedAnswer(@NonNull CommentMessage footMsg) {
        AiAnswerInfo answerInfo = new AiAnswerInfo();
        answerInfo.setAnswer("");
        answerInfo.setShowingAnswer("");
        answerInfo.setStatus(2);
        answerInfo.setStop(true);
        answerInfo.setQuestion(footMsg.getContent());
        answerInfo.setMsgID(footMsg.getMsgID());
        return answerInfo;
    }

    /**
     * Builds an answer with the localized failure text and status 3, carrying the question's
     * content, topic ID and msgID.
     */
    public final AiAnswerInfo createFailedAnswer(@NonNull CommentMessage questionInfo) {
        AiAnswerInfo answerInfo = new AiAnswerInfo();
        answerInfo.setAnswer(getString(R.string.fallow_talk_failed_tips));
        answerInfo.setStatus(3);
        answerInfo.setQuestion(questionInfo.getContent());
        answerInfo.setTopicID(questionInfo.getTopicID());
        answerInfo.setMsgID(questionInfo.getMsgID());
        return answerInfo;
    }

    /**
     * Returns an empty string when no application context is available.
     */
    public final String getString(int resID) {
        Context context = AppContext.getContext();
        if (context == null) {
            return "";
        }
        return context.getString(resID);
    }

    /**
     * A null answer comes from the timeout and becomes a failed answer. Otherwise the answer must
     * carry curQuestion's msgID. Its question text is filled in before isAnswerForCurrent, which
     * then mainly rejects replies after a stop.
     */
    public ReplyListener mReplyListener = new ReplyListener() {
        @Override
        public void onAnswer(@Nullable AiAnswerInfo answerInfo) {
            Logger.log(TAG, "onMsgCallback !answerInfo:" + answerInfo);
            if (answerInfo == null) {
                Logger.log(TAG, "ai answer failed !mCurQuestion:" + curQuestion);
                putValue(KEY_TALK_RESPONSE, applyReAnswer(createFailedAnswer(curQuestion)));
                return;
            }
            if (curQuestion == null || answerInfo.getMsgID() == null ||
                    !answerInfo.getMsgID().equals(curQuestion.getMsgID())) {
                return;
            }
            answerInfo.setQuestion(curQuestion.getQuestion());
            if (!isAnswerForCurrent(answerInfo)) {
                return;
            }
            // An answer still marked status 1, or one with no text, is published as a failure for
            // the current question.
            if (answerInfo.getStatus() == 1 ||
                    StringUtils.isEmpty(answerInfo.getAnswer())) {
                //仍在生成中或答案为空时按失败处理
                putValue(KEY_TALK_RESPONSE, applyReAnswer(createFailedAnswer(curQuestion)));
                return;
            }
            answerInfo = applyReAnswer(answerInfo);
            Logger.log(TAG, "ai answer success !answerInfo:" + answerInfo);
            putValue(KEY_TALK_RESPONSE, answerInfo);
        }
    };


    /**
     * Holds at most one awaited msgId. A main-looper Handler runs the timeout, and a matching SSE
     * message cancels it before onAnswer runs.
     */
    public static abstract class ReplyListener implements SseClient.SseMessageListener {

        public static final long TIMEOUT_SECONDS = 2;
        public Handler handler;
        public String msgId;
        /**
         * Runs only if still waiting, and clears msgId before onAnswer(null) so a late SSE message
         * for that ID is ignored.
         */
        public Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                if (msgId == null) {
                    return;
                }
                msgId = null;
                //超时未获取到sse数据
                onAnswer(null);
            }
        };

        public ReplyListener() {
            handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public String getType() {
            return "sse_topic_wxb";
        }

        /**
         * Stores the awaited ID and posts the timeout with a delay of at least TIMEOUT_SECONDS, in
         * milliseconds.
         */
        public void waitFor(String msgId, long delaySecond) {
            this.msgId = msgId;
            handler.postDelayed(timeoutTask, Math.max(delaySecond,
                    TIMEOUT_SECONDS) * 1000);
        }

        @Override
        public void onMessage(String event, String data) {
            Logger.log(TAG, "AiTalkDispatcher  handleEvent!data:" + data);
            // Messages that arrive when nothing is awaited are ignored.
            if (this.msgId == null) {
                return;
            }
            try {
                // Data that fails to parse is caught and printed; messages with other msgIDs are
                // ignored.
                AiAnswerInfo answerInfo = JsonUtil.parseObject(data, AiAnswerInfo.class);
                if (answerInfo == null || !msgId.equals(answerInfo.getMsgID())) {
                    return;
                }
                // Cancelling first clears msgId and removes the timeout, so the timeout cannot
                // also report a failure.
                cancelWait();
                onAnswer(answerInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void cancelWait() {
            msgId = null;
            handler.removeCallbacks(timeoutTask);
        }

        public abstract void onAnswer(@Nullable AiAnswerInfo answerInfo);

        public boolean isWaiting() {
            return this.msgId != null;
        }
    }
}
