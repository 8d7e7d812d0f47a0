package com.belnono.common.view.pwd;

/** What a password box accepts: digits, or any text. */
public enum PasswordType {
    NUMBER, TEXT
}
