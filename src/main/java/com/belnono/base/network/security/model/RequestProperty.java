/*
 * Carries one request's protection choice as a mutable bean with no checks.
 */
package com.belnono.base.network.security.model;

/** How one request is protected: its API, and whether its body and its answer are encrypted. */
public class RequestProperty {
    /**
     * apiName and apiType are the same pair that ApiSecurityModel holds for each protected API.
     */
    private String apiName;
    private String apiType;
    /**
     * Both flags read false until set, since boolean fields start false.
     */
    private boolean encrypt;
    private boolean decrypt;
    /**
     * Stored apart from encrypt: setting one leaves the other unchanged.
     */
    private boolean defaultEncrypt;

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getApiType() {
        return apiType;
    }

    public void setApiType(String apiType) {
        this.apiType = apiType;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public boolean isDecrypt() {
        return decrypt;
    }

    public void setDecrypt(boolean decrypt) {
        this.decrypt = decrypt;
    }

    public void setDefaultEncrypt(boolean defaultEncrypt) {
        this.defaultEncrypt = defaultEncrypt;
    }
}
