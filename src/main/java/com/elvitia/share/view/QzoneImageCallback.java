/*
 * Finishes the Qzone image fallback of shareToQzone: a non-null bitmap goes to a QzoneSaveTask on
 * ThreadManager together with this callback's shareUrl and traceId, while a null bitmap or a load
 * error reports failure through BaseShareDialog.notifyResult.
 */
package com.elvitia.share.view;

import android.graphics.Bitmap;

import com.rallerel.imgo.util.ThreadManager;

import app.common.ImageLoader2;

public class QzoneImageCallback implements ImageLoader2.ResultCallback<Bitmap> {
    public final BaseShareDialog dialog;
    public final String shareUrl;
    public final String traceId;

    public QzoneImageCallback(BaseShareDialog dialog, String shareUrl, String traceId) {
        this.dialog = dialog;
        this.shareUrl = shareUrl;
        this.traceId = traceId;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        if (bitmap != null){
            ThreadManager.execute(new QzoneSaveTask(this, bitmap));
        } else {
            BaseShareDialog.notifyResult(dialog, false);
        }
    }

    @Override
    public void onError() {
        BaseShareDialog.notifyResult(dialog, false);
    }
}
