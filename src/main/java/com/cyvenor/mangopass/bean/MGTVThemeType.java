/*
 * Enumerates theme modes, each pairing an int code with a text label; for example,
 * MGTVThemeTypeDark gives getValue 2 and getError "DARK".
 */
package com.cyvenor.mangopass.bean;

public enum MGTVThemeType {

    MGTVThemeTypeAuto(0, "AUTO"),
    // 白色
    MGTVThemeTypeLight(1, "LIGHT"),
    // 黑色
    MGTVThemeTypeDark(2, "DARK");


    private final int value;
    private final String error;

    MGTVThemeType(int value, String error) {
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
