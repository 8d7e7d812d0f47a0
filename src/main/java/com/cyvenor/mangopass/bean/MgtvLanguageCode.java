/*
 * Enumerates supported languages with numeric codes and text labels; for example,
 * MGTVLanguageCodeEN gives getValue 10 and getError "ENGLISH".
 */
package com.cyvenor.mangopass.bean;

public enum MgtvLanguageCode {
    /**
     * 中文
     */
    MGTVLanguageCodeCN(0, "CHINA"),
    /**
     * 英文
     */
    MGTVLanguageCodeEN(10, "ENGLISH");

    private final int value;
    private final String error;

    MgtvLanguageCode(int value, String error) {
        this.value = value;
        this.error = error;
    }

    public String getError() {
        return error;
    }

    public int getValue() {
        return value;
    }
}
