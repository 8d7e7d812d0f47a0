/*
 * Holds one message: title, body text, image and jump links, the sending user, type and origin
 * fields, read status and the receiving user id. It implements JsonInterface. Every field is set
 * and read through plain accessors with no checks, so values are kept exactly as given.
 */
package com.cyvenor.mylibrary.model;

import com.cyvenor.basecore.login.UserData;
import com.cyvenor.json.JsonInterface;

public class MsgDetailDataBean implements JsonInterface {
    /**
     * Values for readStatus; since int fields default to zero, a bean whose read status was never
     * set counts as READ_STATUS_UNREAD.
     */
    public static final int READ_STATUS_UNREAD = 0;
    public static final int READ_STATUS_READ = 1;
    public static final int READ_STATUS_DELETE = 2;

    private String title;

    private String content;

    private String imgUrl;

    private String jumpUrl;

    private long id;// 消息id

    private int msgType;

    /**
     * Creation time kept as a string; no parsing or format check happens here.
     */
    private String createdAt;

    /**
     * Text form of the origin type, stored separately from originType; nothing here keeps the two
     * in step.
     */
    private String originTypeStr;

    private UserData fromUser;// 发送消息的用户信息

    private int originStatus;

    private int originType;

    private int readStatus;// 消息的阅读状态, 0=未读，1=已读,2=删除

    /**
     * Receiver's uid as a long, while the sender comes as a full UserData object in fromUser.
     */
    private long toUid;

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public UserData getFromUser() {
        return fromUser;
    }

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getOriginStatus() {
        return originStatus;
    }

    public int getOriginType() {
        return originType;
    }

    public String getOriginTypeStr() {
        return originTypeStr;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public String getTitle() {
        return title;
    }

    public long getToUid() {
        return toUid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setFromUser(UserData fromUser) {
        this.fromUser = fromUser;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setOriginStatus(int originStatus) {
        this.originStatus = originStatus;
    }

    public void setOriginType(int originType) {
        this.originType = originType;
    }

    public void setOriginTypeStr(String originTypeStr) {
        this.originTypeStr = originTypeStr;
    }

    /**
     * Accepts any int; the three constants above are not enforced.
     */
    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToUid(long toUid) {
        this.toUid = toUid;
    }
}
