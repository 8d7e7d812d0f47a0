/*
 * Holds one AI reply in the chat list; as a CommentMessage it can be a TalkAdapter row. Its status
 * and its new-topic and welcome flags decide which view type that row gets. Besides the answer it
 * keeps a separate display string, an optional question, preset tip items, and flags for
 * re-answer, stop and delay.
 */
package com.velrelor.shanhai.interact.bean;

import com.velrelor.json.JsonInterface;

import java.util.List;

import app.comment.model.CommentMessage;

import app.util2.StringUtils;

/**
 * AI答案
 */
public class AiAnswerInfo implements CommentMessage, JsonInterface {

    private String topicID;
    private int topicStatus;
    private int status;
    private String msgID;
    private String question;
    private String answer;
    /**
     * Kept apart from answer, so the text on screen can differ from the full reply.
     */
    private String showingAnswer;
    /**
     * Tip items, of the class TalkAdapter renders as tip rows.
     */
    private List<AiTipInfo> presetProblem;
    private boolean isReAnswer;
    private long delaySecond;
    private boolean isStop;
    private boolean isNewTopic;
    private boolean isWelcome;

    public boolean isNewTopic() {
        return isNewTopic;
    }

    public void setNewTopic(boolean newTopic) {
        isNewTopic = newTopic;
    }

    public boolean isWelcome() {
        return isWelcome;
    }

    public void setWelcome(boolean welcome) {
        isWelcome = welcome;
    }

    public String getShowingAnswer() {
        return showingAnswer;
    }

    public void setShowingAnswer(String showingAnswer) {
        this.showingAnswer = showingAnswer;
    }

    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }

    public long getDelaySecond() {
        return delaySecond;
    }

    public void setDelaySecond(long delaySecond) {
        this.delaySecond = delaySecond;
    }

    public boolean isReAnswer() {
        return isReAnswer;
    }

    public void setReAnswer(boolean reAnswer) {
        isReAnswer = reAnswer;
    }

    @Override
    public String getContent() {
        // Falls back to the answer only when the question is null or empty, so an item carrying
        // both reports its question as content.
        return StringUtils.isEmpty(question) ? answer : question;
    }

    @Override
    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    @Override
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<AiTipInfo> getPresetProblem() {
        return presetProblem;
    }

    public void setPresetProblem(List<AiTipInfo> presetProblem) {
        this.presetProblem = presetProblem;
    }

    public int getTopicStatus() {
        return topicStatus;
    }

    public void setTopicStatus(int topicStatus) {
        this.topicStatus = topicStatus;
    }

    @Override
    public String getTopicID() {
        return topicID;
    }

    public void setTopicID(String topicID) {
        this.topicID = topicID;
    }

    @Override
    public String toString() {
        // Leaves out showingAnswer and the re-answer, delay, stop, new-topic and welcome flags,
        // and labels the preset list preProblem.
        return "AiAnswerInfo{" +
                "topicID='" + topicID + '\'' +
                ", topicStatus=" + topicStatus +
                ", status=" + status +
                ", msgID='" + msgID + '\'' +
                ", answer='" + answer + '\'' +
                ", question='" + question + '\'' +
                ", preProblem=" + presetProblem +
                '}';
    }
}
