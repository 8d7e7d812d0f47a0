/*
 * Carries identity-card details as eleven independent strings: personal fields, validity dates and
 * the IDs of the front and back images. It only stores and returns values, and it implements
 * Serializable so instances can be written out with standard Java serialization.
 */
package com.belnono.money.config.api.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape. Changing the
 * fields can make previously serialized instances unreadable.
 */
public class IDCardInfoBean implements Serializable {

    private String backImageId;
    /**
     * The dates are kept as raw strings with no format enforced, so parsing or comparing them is
     * left to callers.
     */
    private String birthDate;
    private String birthplace;
    private String ethnic;
    private String expiry;
    private String frontImageId;
    private String gender;
    /**
     * The ID number is stored as text, with no check on its length, characters or checksum.
     */
    private String idNumber;
    private String issueAuthority;
    private String name;
    private String signDate;

    public String getBackImageId() {
        return backImageId;
    }

    public void setBackImageId(String backImageId) {
        this.backImageId = backImageId;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getBirthplace() {
        return birthplace;
    }

    public void setBirthplace(String birthplace) {
        this.birthplace = birthplace;
    }

    public String getEthnic() {
        return ethnic;
    }

    public void setEthnic(String ethnic) {
        this.ethnic = ethnic;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getFrontImageId() {
        return frontImageId;
    }

    public void setFrontImageId(String frontImageId) {
        this.frontImageId = frontImageId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIssueAuthority() {
        return issueAuthority;
    }

    public void setIssueAuthority(String issueAuthority) {
        this.issueAuthority = issueAuthority;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }
}
