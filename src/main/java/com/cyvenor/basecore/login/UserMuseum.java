/*
 * Holds a user's museum name, audit status and voice note details. UserData embeds it, so each
 * field becomes a column of the user_data row next to the UserDynamic columns and must not share a
 * name with them. Unset numbers read as 0 and unset text as null.
 */
package com.cyvenor.basecore.login;

import com.cyvenor.json.JsonInterface;

public class UserMuseum implements JsonInterface {
    private String museumName;//博物馆名
    private int auditStatus;//博物馆审核状态
    private int voiceDuration;//博物志语音时长
    private String voiceDesc;//博物志语音地址

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getMuseumName() {
        return museumName;
    }

    public String getVoiceDesc() {
        return voiceDesc;
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setMuseumName(String museumName) {
        this.museumName = museumName;
    }

    public void setVoiceDesc(String voiceDesc) {
        this.voiceDesc = voiceDesc;
    }

    public void setVoiceDuration(int voiceDuration) {
        this.voiceDuration = voiceDuration;
    }
}
