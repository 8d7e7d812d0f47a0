/*
 * Holds an audit status, a name, a voice description and a voice duration. UserData embeds it
 * without a prefix, so these four names become user_data columns and must stay distinct from
 * UserData's and UserDynamic's field names.
 */
package com.elvitia.basecore.login;

import com.velrelor.json.JsonInterface;

public class UserMuseum implements JsonInterface {

    private int auditStatus;
    private String museumName;
    private String voiceDesc;
    private int voiceDuration;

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
