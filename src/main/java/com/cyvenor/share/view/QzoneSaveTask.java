/*
 * Writes the bitmap as a millisecond-stamped PNG under "files/qqshots", then shares it to Qzone
 * with mode 1, as an image when the dialog is image-only and as a web card otherwise. A failed
 * save, like any share result, is reported through BaseShareDialog.notifyShareResult.
 */
package com.cyvenor.share.view;

import android.graphics.Bitmap;

import java.io.File;

import lib.core.base.AppContext;
import lib.core.base.util.BitmapUtil;
import lib.core.base.util.StorageUtil;
import lib.module.share.util.ShareUtil;

/**
 * QZone 分享的保存任务
 */
public class QzoneSaveTask implements Runnable {
    public final QzoneImageCallback imageCallback;
    public final Bitmap bitmap;

    public QzoneSaveTask(QzoneImageCallback imageCallback, Bitmap bitmap) {
        this.imageCallback = imageCallback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        String fileName = "qqQzone_share_img_" + System.currentTimeMillis() + ".png";
        String dirPath = StorageUtil.getStorageDir(AppContext.get()).getParent() + "/files/qqshots";
        File file = BitmapUtil.saveBitmap(this.bitmap, dirPath, fileName);
        boolean shareResult;
        if (file != null) {
            String filePath = file.getAbsolutePath();
            if (imageCallback.dialog.isOnlyImage) {
                shareResult = ShareUtil.shareQqImage(imageCallback.dialog.activity, imageCallback.dialog.shareInfo.title, imageCallback.dialog.shareInfo.desc, filePath, imageCallback.url, 1);
            } else {
                // The web card appends the tagged URL to desc and the UUID to the link. For
                // example, with url "p?f=qz&dc=U" and uuid "U", the link sent is "p?f=qz&dc=UU".
                shareResult = ShareUtil.shareQqWeb(imageCallback.dialog.activity, imageCallback.dialog.shareInfo.title, imageCallback.dialog.shareInfo.desc + imageCallback.url, filePath, imageCallback.url + imageCallback.uuid, 1);
            }
            BaseShareDialog.notifyShareResult(imageCallback.dialog, shareResult);
        } else {
            BaseShareDialog.notifyShareResult(imageCallback.dialog, false);
        }
    }
}
