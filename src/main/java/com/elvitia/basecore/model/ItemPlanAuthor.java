/*
 * Mutable record that implements JsonInterface directly rather than extending InfHomeBean. It
 * holds a uid, a nickname and other display strings, plus two int codes and a boolean. Each
 * accessor only stores or returns its field; nothing is validated or derived, and unset fields are
 * null, 0 or false.
 */
package com.elvitia.basecore.model;

import com.velrelor.json.JsonInterface;

public class ItemPlanAuthor implements JsonInterface {

    private String uid;
    private String nickname;
    private boolean isReport;
    private String tagName;
    private String creatorIntro;
    private String avatar;
    private String creatorLogo;
    /**
     * creatorType and state are plain ints with no range check, so any value is kept, and 0 is
     * returned when unset.
     */
    private int creatorType;
    private int state;

    public String getAvatar() {
        return avatar;
    }

    public String getCreatorIntro() {
        return creatorIntro;
    }

    public String getCreatorLogo() {
        return creatorLogo;
    }

    public int getCreatorType() {
        return creatorType;
    }

    public String getNickname() {
        return nickname;
    }

    public int getState() {
        return state;
    }

    public String getTagName() {
        return tagName;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Bean-style accessor; together with setReport it forms a property named report, though the
     * field is named isReport.
     */
    public boolean isReport() {
        return isReport;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreatorIntro(String creatorIntro) {
        this.creatorIntro = creatorIntro;
    }

    public void setCreatorLogo(String creatorLogo) {
        this.creatorLogo = creatorLogo;
    }

    public void setCreatorType(int creatorType) {
        this.creatorType = creatorType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setReport(boolean report) {
        isReport = report;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
