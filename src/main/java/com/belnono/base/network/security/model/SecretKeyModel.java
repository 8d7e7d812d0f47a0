/*
 * Holds one key group's three keys and its index as a mutable bean.
 */
package com.belnono.base.network.security.model;

/** One key group: the request and response keys and the signing key. */
public class SecretKeyModel {
    /**
     * The index is an int, 0 until set, unlike the text indexes in ApiSecurityModel.
     */
    private int groupIndex;
    private String requestEncryptKey;
    private String responseEncryptKey;
    /**
     * Each key is kept as the String it was set to, and is null until then.
     */
    private String signKey;

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public String getRequestEncryptKey() {
        return requestEncryptKey;
    }

    public void setRequestEncryptKey(String requestEncryptKey) {
        this.requestEncryptKey = requestEncryptKey;
    }

    public String getResponseEncryptKey() {
        return responseEncryptKey;
    }

    public void setResponseEncryptKey(String responseEncryptKey) {
        this.responseEncryptKey = responseEncryptKey;
    }

    public String getSignKey() {
        return signKey;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }
}
