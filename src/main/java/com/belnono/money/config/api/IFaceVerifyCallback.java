package com.belnono.money.config.api;

/** The result of a face check: the image and the liveness data, or why it failed. */
public interface IFaceVerifyCallback {
    void onFaceVerifyInfo(String imageId, String delta);

    void onFaceVerifyFail(String err);
}
