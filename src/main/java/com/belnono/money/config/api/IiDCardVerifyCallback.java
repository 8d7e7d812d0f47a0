package com.belnono.money.config.api;

import com.belnono.money.config.api.bean.IDCardInfoBean;

/** The result of an ID card scan: the read card, the uploaded sides, or why it failed. */
public interface IiDCardVerifyCallback {
    void onIDCardVerifyInfo(IDCardInfoBean bean);

    void onIDCardUploadPositiveSuccess(String tempUrl, String identityImage);

    void onIDCardUploadNegativeSuccess(String tempUrl, String identityImage);

    void onIDCardVerifyFail(String err);
}
