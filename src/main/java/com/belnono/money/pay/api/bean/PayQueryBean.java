/*
 * Holds payBillNo, payOrderNo and payType. Its toString prints all three as quoted key='value'
 * pairs and shows a null field as 'null'.
 */
package com.belnono.money.pay.api.bean;

import androidx.annotation.NonNull;

public class PayQueryBean {
    /**
     * The fields are package-private, so code in this package can read or write them without the
     * accessors.
     */
    String payBillNo;
    String payOrderNo;
    String payType;

    public String getPayBillNo() {
        return payBillNo;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayBillNo(String payBillNo) {
        this.payBillNo = payBillNo;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    @NonNull
    @Override
    public String toString() {
        return "PayQueryBean{" +
                "payBillNo='" + payBillNo + '\'' +
                ", payOrderNo='" + payOrderNo + '\'' +
                ", payType='" + payType + '\'' +
                '}';
    }
}
