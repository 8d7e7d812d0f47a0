/*
 * Serializable pair of integer status codes for the login and pay passwords, both 0 until set;
 * LoginApi reads only the pay status, comparing it with 2.
 */
package com.belnono.money.my.api.bean;

import java.io.Serializable;

public class UCPasswordStatus implements Serializable {
    private int loginPsStatus; //登录密码状态
    private int payPsStatus; //支付密码状态，2 表示 MD5

    public int getLoginPsStatus() {
        return loginPsStatus;
    }

    public int getPayPsStatus() {
        return payPsStatus;
    }

    public void setLoginPsStatus(int loginPsStatus) {
        this.loginPsStatus = loginPsStatus;
    }

    public void setPayPsStatus(int payPsStatus) {
        this.payPsStatus = payPsStatus;
    }
}
