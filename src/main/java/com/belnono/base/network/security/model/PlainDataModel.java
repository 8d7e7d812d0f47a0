package com.belnono.base.network.security.model;

/** The result of a decryption: the plain text and whether the signature held. */
public class PlainDataModel {
    private String plainText;
    private boolean valid;

    public String getPlainText() {
        return plainText;
    }

    public void setPlainText(String plainText) {
        this.plainText = plainText;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
