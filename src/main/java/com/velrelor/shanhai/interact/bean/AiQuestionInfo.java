/*
 * Holds one question sent by the user; as a CommentMessage it becomes a TalkAdapter row of
 * TYPE_QUESTION. clone gives a field-by-field copy.
 */
package com.velrelor.shanhai.interact.bean;

import androidx.annotation.NonNull;

import com.velrelor.json.JsonInterface;

import app.comment.model.CommentMessage;

public class AiQuestionInfo implements Cloneable, CommentMessage, JsonInterface {

    private String topicID;
    private String msgID;
    private int msgType;

    private String question;
    private int status;
    private boolean isReAnswer;

    @NonNull
    @Override
    public AiQuestionInfo clone() {
        // Object.clone copies every field, and all fields here are primitives or immutable
        // Strings, so the copy can be changed without touching the original.
        try {
            return (AiQuestionInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be reached, since the class implements Cloneable; it only satisfies the
            // checked exception.
            return new AiQuestionInfo();
        }
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public boolean isReAnswer() {
        return isReAnswer;
    }

    public void setReAnswer(boolean reAnswer) {
        isReAnswer = reAnswer;
    }

    @Override
    public String getContent() {
        // Content is the question text alone, with no fallback to another field.
        return question;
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

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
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
        // Leaves out the re-answer flag.
        return "AiQuestionInfo{" +
                "topicID='" + topicID + '\'' +
                ", msgID='" + msgID + '\'' +
                ", msgType=" + msgType +
                ", question='" + question + '\'' +
                ", status=" + status +
                '}';
    }
}
