package com.belnono.openapi;

/** Hears the result of a payment that the wallet handed to an outside payment app. */
public interface IMLAPIEventHandler {
    void onResp(PayReq payReq, PayResp payResp);
}
