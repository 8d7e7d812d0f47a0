package com.cyvenor.dolphin.bean;

/** What the app tells the client: the device, user and app ids, the app secret and the server time. */
public class MGDolphinSDKModel {
    private String ui;
    private String did;
    private int aid;
    private int serverId;
    private String appSecret;
    private String at;
    private long serverTime;
    private long diff;

    public MGDolphinSDKModel(String ui) {
        this.ui = ui;
    }

    /** The part of the model that the key exchange sends: the model without the app secret. */
    public static MGDolphinSDKModel getInformation(MGDolphinSDKModel model) {
        MGDolphinSDKModel info = new MGDolphinSDKModel(model.ui);
        info.did = model.did;
        info.aid = model.aid;
        info.serverId = model.serverId;
        info.at = String.valueOf(System.currentTimeMillis() / 1000);
        info.appSecret = null;
        return info;
    }

    public String getUi() {
        return ui;
    }

    public void setUi(String ui) {
        this.ui = ui;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getAt() {
        return at;
    }

    public long getServerTime() {
        return serverTime;
    }

    public long getDiff() {
        return diff;
    }

    public void setDiff(long diff) {
        this.diff = diff;
    }
}
