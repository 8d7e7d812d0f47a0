package com.belnono.money.my.api.bean;

/** The answer of a wallet logout. */
public class LoginBean {
}
