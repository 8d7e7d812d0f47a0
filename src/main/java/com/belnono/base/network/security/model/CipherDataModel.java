package com.belnono.base.network.security.model;

/** Text on its way through the cipher: the reply as received, its encrypted data and the signature. */
public class CipherDataModel {
    private final String encryptData;
    private final String plainText;
    private final String sign;

    public CipherDataModel(String plainText, String encryptData, String sign) {
        this.encryptData = encryptData;
        this.plainText = plainText;
        this.sign = sign;
    }

    public String getEncryptData() {
        return encryptData;
    }

    public String getPlainText() {
        return plainText;
    }

    public String getSign() {
        return sign;
    }
}
