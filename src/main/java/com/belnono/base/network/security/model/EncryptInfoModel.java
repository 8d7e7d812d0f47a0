package com.belnono.base.network.security.model;

import java.util.List;

/** The server's security config: the protected APIs, the key groups, the valid groups and the signature length. */
public class EncryptInfoModel {
    private List<ApiSecurityModel> apiEncrypt;
    private List<SecretKeyModel> secretKeys;
    private int signDataLength;
    private String validGroup;

    public List<ApiSecurityModel> getApiEncrypt() {
        return apiEncrypt;
    }

    public List<SecretKeyModel> getSecretKeys() {
        return secretKeys;
    }

    public int getSignDataLength() {
        return signDataLength;
    }

    public String getValidGroup() {
        return validGroup;
    }
}
