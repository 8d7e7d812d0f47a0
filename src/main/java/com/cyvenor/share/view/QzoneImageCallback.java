/*
 * Continues a Qzone share after the image load. A non-null bitmap goes to a QzoneSaveTask run
 * through ThreadManager. A null bitmap or a load error is reported to the dialog as a failed
 * share.
 */
package com.cyvenor.share.view;

import android.graphics.Bitmap;

import com.rallerel.imgo.util.ThreadManager;

import lib.module.common.util.ImageLoader;

/**
 * QQ 空间分享的图片加载回调
 */
public class QzoneImageCallback implements ImageLoader.ImageLoadCallback<Bitmap> {
    public final BaseShareDialog dialog;
    public final String url;
    /**
     * The per-tap UUID from shareQzone, which the save task appends to the link again.
     */
    public final String uuid;

    public QzoneImageCallback(BaseShareDialog dialog, String url, String uuid) {
        this.dialog = dialog;
        this.url = url;
        this.uuid = uuid;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        // The null check is made here, because QzoneSaveTask writes its bitmap without checking
        // it.
        if (bitmap != null) {
            ThreadManager.execute(new QzoneSaveTask(this, bitmap));
        } else {
            BaseShareDialog.notifyShareResult(dialog, false);
        }
    }

    @Override
    public void onError() {
        BaseShareDialog.notifyShareResult(dialog, false);
    }
}
