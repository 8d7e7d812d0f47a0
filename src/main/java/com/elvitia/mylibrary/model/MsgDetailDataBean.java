/*
 * Holds one message as plain fields with getters and setters and no logic of its own. The fields
 * cover the text, image and button title to show, the jump target, the sender, the receiving uid,
 * the read state and a group of origin fields. Values are stored exactly as given, and createdAt
 * stays a string that is never parsed here.
 */
package com.elvitia.mylibrary.model;

import com.velrelor.json.JsonInterface;
import com.elvitia.basecore.login.UserData;

/**
 * 具体某条消息类
 */
public class MsgDetailDataBean implements JsonInterface {

    /**
     * The three read-state codes are 0, 1 and 2. readStatus is a plain int, so nothing in this
     * class stops it from holding some other number.
     */
    public static final int READ_STATUS_UNREAD = 0;//未读
    public static final int READ_STATUS_READ = 1;//已读
    public static final int READ_STATUS_DELETE = 2;//删除状态


    private String btnTitle;
    private String content;
    private String createdAt;
    private UserData fromUser;
    /**
     * Kept as a long, like toUid, so identifiers beyond the int range fit; both default to 0 when
     * never set.
     */
    private long id;//所有消息的唯一标识id
    private String imgUrl;
    private String jumpUrl;
    private int msgType;

    /**
     * The origin fields are independent values. Setting originType does not update originTypeStr
     * or originStatus, so whoever fills the bean must keep them consistent.
     */
    private OriginContentBean originContent;
    private String originIcon;

    private int originStatus;
    private int originType;
    private String originTypeStr;

    private int readStatus;//消息是否已读的标识（0：未读；1：已读）
    private String title;
    private long toUid;


    public String getBtnTitle() {
        return btnTitle;
    }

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

    public OriginContentBean getOriginContent() {
        return originContent;
    }

    public String getOriginIcon() {
        return originIcon;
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

    /**
     * A bean whose readStatus was never set returns 0, which equals READ_STATUS_UNREAD.
     */
    public int getReadStatus() {
        return readStatus;
    }

    public String getTitle() {
        return title;
    }

    public long getToUid() {
        return toUid;
    }

    public void setBtnTitle(String btnTitle) {
        this.btnTitle = btnTitle;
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

    public void setOriginContent(OriginContentBean originContent) {
        this.originContent = originContent;
    }

    public void setOriginIcon(String originIcon) {
        this.originIcon = originIcon;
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
