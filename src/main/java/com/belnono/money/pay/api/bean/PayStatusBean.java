package com.belnono.money.pay.api.bean;

/** The state of one payment order as the server reports it. */
public class PayStatusBean {
    public String orderId;
    public String status;
}
