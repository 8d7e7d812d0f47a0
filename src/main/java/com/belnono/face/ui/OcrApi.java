/*
 * A single shared IOcrApi that starts the bank card scan screen or hands face and ID card
 * verification to presenters, for either an activity or a fragment. The face presenter is kept in
 * a field, and the ID card presenter is created fresh for each call.
 */
package com.belnono.face.ui;

import android.content.Intent;
import android.os.Bundle;

import com.belnono.base.lib.BaseActivity;
import com.belnono.base.lib.BaseFragment;
import com.belnono.face.ui.presenter.FaceVerifyPresenter;
import com.belnono.face.ui.presenter.IDCardVerifyPresenter;
import com.belnono.money.config.api.IBankOcrVerifyCallBack;
import com.belnono.money.config.api.IFaceVerifyCallback;
import com.belnono.money.config.api.IOcrApi;
import com.belnono.money.config.api.IiDCardVerifyCallback;

public class OcrApi implements IOcrApi{
    private final String TAG = this.getClass().getSimpleName();
    private static IOcrApi mInstance;
    FaceVerifyPresenter mFaceVerifyPresenter;
    /**
     * Created lazily under the class lock, so concurrent first calls still produce one instance.
     */
    public static synchronized IOcrApi getInstance() {
        if (mInstance != null) {
            return mInstance;
        } else {
            mInstance = new OcrApi();
        }
        return mInstance;
    }
    @Override
    public void goBankOcr(BaseActivity activity, IBankOcrVerifyCallBack callback) {
        Intent intent = new Intent();
        intent.setClass(activity, BankCardScanActivity.class);
        // The outcome returns through the calling activity's activity result, with request code
        // 256.
        activity.startActivityForResult(intent, 256);
    }

    @Override
    public void goFace(BaseActivity activity, IFaceVerifyCallback callback, Bundle bundle) {
        // Each call replaces the stored presenter, so only the latest face verification stays
        // referenced.
        mFaceVerifyPresenter = new FaceVerifyPresenter(activity,callback);
        mFaceVerifyPresenter.faceVerify(bundle);
    }

    @Override
    public void goIdentityOcr(BaseActivity activity, IiDCardVerifyCallback callback, int side, boolean upload) {
        // The side and upload flag are passed on, and the presenter is asked to take the card with
        // "faceid".
        new IDCardVerifyPresenter(activity,callback,side,upload).takeIdCard("faceid");
    }

    @Override
    public void goFace(BaseFragment fragment, IFaceVerifyCallback callback, Bundle bundle) {
        mFaceVerifyPresenter = new FaceVerifyPresenter(fragment,callback);
        mFaceVerifyPresenter.faceVerify(bundle);
    }

    @Override
    public void goIdentityOcr(BaseFragment fragment, IiDCardVerifyCallback callback, int side, boolean upload) {
        new IDCardVerifyPresenter(fragment,callback,side,upload).takeIdCard("faceid");
    }

}
