/*
 * Continues a QQ-friend share once the image load finishes. A loaded bitmap goes to a QqSaveTask
 * run through ThreadManager, and a load error is reported to the dialog as a failed share.
 */
package com.cyvenor.share.view;

import android.graphics.Bitmap;

import com.rallerel.imgo.util.ThreadManager;

import lib.module.common.util.ImageLoader;

/**
 * QQ 分享的图片加载回调
 */
public class QqImageCallback implements ImageLoader.ImageLoadCallback<Bitmap> {
    public final BaseShareDialog dialog;
    /**
     * The share link already tagged by shareQq.
     */
    public final String url;

    public QqImageCallback(BaseShareDialog dialog, String url) {
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        // The bitmap is passed on even if null, because QqSaveTask checks it.
        ThreadManager.execute(new QqSaveTask(this, bitmap));
    }

    @Override
    public void onError() {
        BaseShareDialog.notifyShareResult(dialog, false);
    }
}
