package com.belnono.money.pay.api.bean;

/**
 * The answer of the pay query (tradePayQuery): the order, its pay type and, once the order is
 * paid, the bill number of the payment.
 */
public class PayStatusBean extends PayQueryBean {
}
