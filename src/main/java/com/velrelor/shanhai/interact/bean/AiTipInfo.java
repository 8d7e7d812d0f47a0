package com.velrelor.shanhai.interact.bean;

import com.velrelor.json.JsonInterface;

import app.comment.model.CommentMessage;

/**
 * A preset question offered under an answer, drawn as TYPE_TIP in TalkAdapter; tapping it sends
 * its content as a question.
 */
public class AiTipInfo implements CommentMessage, JsonInterface {

    private String topicID;
    private String msgID;
    private String content;
    private int status;

    @Override
    public String getTopicID() {
        return topicID;
    }

    public void setTopicID(String topicID) {
        this.topicID = topicID;
    }

    @Override
    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
