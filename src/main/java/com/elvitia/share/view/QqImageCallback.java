/*
 * Finishes the QQ image fallback of shareToQq: a loaded bitmap is handed with this callback to a
 * QqSaveTask on ThreadManager, which reads dialog and shareUrl from here, and a load error reports
 * failure through BaseShareDialog.notifyResult.
 */
package com.elvitia.share.view;

import android.graphics.Bitmap;

import com.rallerel.imgo.util.ThreadManager;

import app.common.ImageLoader2;

public class QqImageCallback implements ImageLoader2.ResultCallback<Bitmap> {
    public final BaseShareDialog dialog;
    public final String shareUrl;

    public QqImageCallback(BaseShareDialog dialog, String shareUrl) {
        this.dialog = dialog;
        this.shareUrl = shareUrl;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        ThreadManager.execute(new QqSaveTask(this, bitmap));
    }

    @Override
    public void onError() {
        BaseShareDialog.notifyResult(dialog, false);
    }
}
