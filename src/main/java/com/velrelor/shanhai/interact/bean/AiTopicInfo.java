/*
 * Bundles what is known about one chat topic as plain fields: its AI avatar and text, a welcome
 * line, preset tips, earlier answers and the games on offer. It does not implement CommentMessage,
 * but its history holds AiAnswerInfo items, which do. Each list stays null until it is set.
 */
package com.velrelor.shanhai.interact.bean;

import com.velrelor.json.JsonInterface;

import java.util.List;

public class AiTopicInfo implements JsonInterface {

    private String aiAvatar;
    private String aiText;

    private String topicID;
    private int topicStatus;

    private int status;
    private String msgID;

    private String welcome; // 欢迎语
    /**
     * Tip items, of the class TalkAdapter shows as TYPE_TIP rows.
     */
    private List<AiTipInfo> presetProblem;
    /**
     * Earlier answers of the topic, in the same class used for answer rows.
     */
    private List<AiAnswerInfo> history;
    /**
     * Game entries, in the same bean class the banner and indicator adapters display.
     */
    private List<FallowGameBean> gameList;

    public String getAiAvatar() {
        return aiAvatar;
    }

    public void setAiAvatar(String aiAvatar) {
        this.aiAvatar = aiAvatar;
    }

    public String getAiText() {
        return aiText;
    }

    public void setAiText(String aiText) {
        this.aiText = aiText;
    }

    public int getTopicStatus() {
        return topicStatus;
    }

    public void setTopicStatus(int topicStatus) {
        this.topicStatus = topicStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getWelcome() {
        return welcome;
    }

    public void setWelcome(String welcome) {
        this.welcome = welcome;
    }

    public List<AiAnswerInfo> getHistory() {
        return history;
    }

    public void setHistory(List<AiAnswerInfo> history) {
        this.history = history;
    }

    public String getTopicID() {
        return topicID;
    }

    public void setTopicID(String topicID) {
        this.topicID = topicID;
    }

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public List<FallowGameBean> getGameList() {
        return gameList;
    }

    public void setGameList(List<FallowGameBean> gameList) {
        this.gameList = gameList;
    }

    public List<AiTipInfo> getPresetProblem() {
        return presetProblem;
    }

    public void setPresetProblem(List<AiTipInfo> presetProblem) {
        this.presetProblem = presetProblem;
    }

    @Override
    public String toString() {
        // Prints every field, including the lists through their own toString.
        return "AiTopicInfo{" +
                "aiAvatar='" + aiAvatar + '\'' +
                ", aiText='" + aiText + '\'' +
                ", topicID='" + topicID + '\'' +
                ", topicStatus=" + topicStatus +
                ", status=" + status +
                ", msgID='" + msgID + '\'' +
                ", welcome='" + welcome + '\'' +
                ", presetProblem=" + presetProblem +
                ", history=" + history +
                ", gameList=" + gameList +
                '}';
    }
}
