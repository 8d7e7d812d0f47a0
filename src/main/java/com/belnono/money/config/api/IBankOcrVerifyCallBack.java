package com.belnono.money.config.api;

/** The result of a bank card scan: the uploaded images, or why it failed. */
public interface IBankOcrVerifyCallBack {
    void onBankVerifyInfo(String imageId, String imageId2);

    void onBankVerifyFail(String err);
}
