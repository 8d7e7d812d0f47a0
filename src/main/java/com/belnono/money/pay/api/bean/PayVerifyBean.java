/*
 * Holds the payBillNo returned by the password and SMS payment verification calls.
 */
package com.belnono.money.pay.api.bean;

public class PayVerifyBean {
    private String payBillNo;

    public String getPayBillNo() {
        return payBillNo;
    }

    public void setPayBillNo(String payBillNo) {
        this.payBillNo = payBillNo;
    }
}
