package com.belnono.money.pay.api;

/** The scheme hosts of the pay screens that the wallet opens natively. */
public interface IPayARouterPath {
    String MONEY = "money";
    String INPUT = "input";
    String ORDER = "order";
    String TBANK = "tbank";
}
