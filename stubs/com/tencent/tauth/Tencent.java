package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the QQ open SDK. The QQ app can't be reached here, so every share ends at once with
 * the SDK's "QQ not installed" error (code -6) on the listener; a share result handed back through
 * onActivityResultData goes to the listener as the SDK would pass it (no data: cancelled).
 */
public class Tencent {

    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    public final String appId;
    public final Context context;
    public final String authorities;
    public boolean released;

    public Tencent(String appId, Context context, String authorities) {
        this.appId = appId;
        this.context = context;
        this.authorities = authorities;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId, context, authorities);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    public final void notInstalled(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
        }
    }

    public void releaseResource() {
        released = true;
    }

    /**
     * Handles the two share request codes: a result with data completes with its extras, one
     * without data is a cancel. Other codes are not the SDK's and return false.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        if (listener != null) {
            if (data == null || resultCode != Activity.RESULT_OK) {
                listener.onCancel();
            } else {
                listener.onComplete(data.getExtras());
            }
        }
        return true;
    }
}
