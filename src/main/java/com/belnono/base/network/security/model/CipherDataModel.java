package com.belnono.base.network.security.model;

/** Text on its way through the cipher: the encrypted form, the plain form and the signature. */
public class CipherDataModel {
    private final String encryptData;
    private final String plainText;
    private final String sign;

    public CipherDataModel(String encryptData, String plainText, String sign) {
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
