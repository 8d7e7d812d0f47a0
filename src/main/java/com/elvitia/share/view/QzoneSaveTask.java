/*
 * Background step of the Qzone image fallback: writes the bitmap as a qqQzone_share_img_ PNG in
 * the same qqshots directory the QQ path uses, then shares its path with a final argument of 1. It
 * has no null-bitmap check, and QzoneImageCallback starts it only with a non-null bitmap. A failed
 * write, or the share result, goes to BaseShareDialog.notifyResult.
 */
package com.elvitia.share.view;

import android.graphics.Bitmap;

import app.util.BitmapFileUtil;
import app.util.CacheUtil;

import app.share5.ShareHelper;

import java.io.File;

import appcontext.AppContext;

public class QzoneSaveTask implements Runnable {
    public final QzoneImageCallback owner;
    public final Bitmap bitmap;

    public QzoneSaveTask(QzoneImageCallback owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        String fileName = "qqQzone_share_img_" + System.currentTimeMillis() + ".png";
        String saveDirectory = CacheUtil.getDefaultCacheDir(AppContext.get()).getParent() + "/files/" + "qqshots";
        File file = BitmapFileUtil.saveToFile(bitmap, saveDirectory, fileName);
        if (file != null) {
            String path = file.getAbsolutePath();
            boolean success;
            if (owner.dialog.isOnlyImage) {
                success = ShareHelper.shareQqMessage(owner.dialog.activity, owner.dialog.shareInfo.title, owner.dialog.shareInfo.desc, path, owner.shareUrl, 1);
            } else {
                // The non-image branch appends shareUrl to desc and traceId to the target url
                // before the audio share.
                success = ShareHelper.shareQqAudio(owner.dialog.activity, owner.dialog.shareInfo.title, owner.dialog.shareInfo.desc + owner.shareUrl, path, owner.shareUrl + owner.traceId, 1);
            }
            BaseShareDialog.notifyResult(owner.dialog, success);
        } else {
            BaseShareDialog.notifyResult(owner.dialog, false);
        }
    }
}
