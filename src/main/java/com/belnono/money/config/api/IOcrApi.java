/*
 * Each scan starts from a BaseActivity or a BaseFragment host and reports through its own callback
 * type. Face checks also take a Bundle, and ID card scans take the side and whether to upload it.
 */
package com.belnono.money.config.api;

import android.os.Bundle;

import com.belnono.base.lib.BaseActivity;
import com.belnono.base.lib.BaseFragment;

/** Opens the scanning screens: bank card, face, ID card. */
public interface IOcrApi {
    void goBankOcr(BaseActivity activity, IBankOcrVerifyCallBack callback);

    void goFace(BaseActivity activity, IFaceVerifyCallback callback, Bundle bundle);

    void goIdentityOcr(BaseActivity activity, IiDCardVerifyCallback callback, int side, boolean upload);

    void goFace(BaseFragment fragment, IFaceVerifyCallback callback, Bundle bundle);

    void goIdentityOcr(BaseFragment fragment, IiDCardVerifyCallback callback, int side, boolean upload);
}
