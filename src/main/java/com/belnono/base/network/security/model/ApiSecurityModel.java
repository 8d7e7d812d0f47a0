/*
 * Holds one API's protection settings as a plain mutable bean, each field with its own setter and
 * no checks, so any value, null included, is stored as given.
 */
package com.belnono.base.network.security.model;

/**
 * The protection of one API: which key groups encrypt its request and answer, the modes it may
 * use ("1,2" lists) and the mode picked for this run, and the signature length.
 */
public class ApiSecurityModel {
    private String apiName;
    private String apiType;
    /**
     * The key group indexes are text here, while SecretKeyModel keeps its groupIndex as an int, so
     * matching them needs a conversion.
     */
    private String encryptIndex;
    private String decryptIndex;
    /**
     * The allowed modes stay as the list text that was given; nothing here splits or checks it.
     */
    private String requestEncryptMode;
    private String responseEncryptMode;
    /**
     * The chosen modes are ints and read 0 until set, since int fields start at zero; no check
     * ties them to the allowed lists.
     */
    private int requestUseMode;
    private int responseUseMode;
    private int signDataLength;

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

    public String getEncryptIndex() {
        return encryptIndex;
    }

    public void setEncryptIndex(String encryptIndex) {
        this.encryptIndex = encryptIndex;
    }

    public String getDecryptIndex() {
        return decryptIndex;
    }

    public void setDecryptIndex(String decryptIndex) {
        this.decryptIndex = decryptIndex;
    }

    public String getRequestEncryptMode() {
        return requestEncryptMode;
    }

    public void setRequestEncryptMode(String requestEncryptMode) {
        this.requestEncryptMode = requestEncryptMode;
    }

    public String getResponseEncryptMode() {
        return responseEncryptMode;
    }

    public void setResponseEncryptMode(String responseEncryptMode) {
        this.responseEncryptMode = responseEncryptMode;
    }

    public int getRequestUseMode() {
        return requestUseMode;
    }

    public void setRequestUseMode(int requestUseMode) {
        this.requestUseMode = requestUseMode;
    }

    public int getResponseUseMode() {
        return responseUseMode;
    }

    public void setResponseUseMode(int responseUseMode) {
        this.responseUseMode = responseUseMode;
    }

    public void setSignDataLength(int signDataLength) {
        this.signDataLength = signDataLength;
    }
}
