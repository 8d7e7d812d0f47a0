/*
 * Saves the loaded bitmap as a millisecond-stamped PNG under a "files/qqshots" folder beside the
 * app storage directory, then shares that file to QQ friends with mode 0. If the dialog is
 * image-only it sends an image share, otherwise a web card linked to the tagged URL. Every
 * outcome, including a null bitmap or a failed save, is reported through
 * BaseShareDialog.notifyShareResult, so only failures have a visible effect.
 */
package com.cyvenor.share.view;

import android.graphics.Bitmap;

import java.io.File;

import lib.core.base.AppContext;
import lib.core.base.util.BitmapUtil;
import lib.core.base.util.StorageUtil;
import lib.module.share.util.ShareUtil;

/**
 * QQ 分享的保存任务
 */
public class QqSaveTask implements Runnable {
    public final QqImageCallback imageCallback;
    public final Bitmap bitmap;

    public QqSaveTask(QqImageCallback imageCallback, Bitmap bitmap) {
        this.imageCallback = imageCallback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (bitmap != null) {
            String fileName = "qq_share_img_" + System.currentTimeMillis() + ".png";
            String dirPath = StorageUtil.getStorageDir(AppContext.get()).getParent() + "/files/qqshots";
            File file = BitmapUtil.saveBitmap(bitmap, dirPath, fileName);
            boolean shareResult;
            if (file != null) {
                String filePath = file.getAbsolutePath();
                // The flag, title and desc are read from the dialog when the task runs. A
                // shareInfo swapped in by a later tap is what gets used.
                if (imageCallback.dialog.isOnlyImage) {
                    shareResult = ShareUtil.shareQqImage(imageCallback.dialog.activity, imageCallback.dialog.shareInfo.title, imageCallback.dialog.shareInfo.desc, filePath, imageCallback.url, 0);
                } else {
                    shareResult = ShareUtil.shareQqWeb(imageCallback.dialog.activity, imageCallback.dialog.shareInfo.title, imageCallback.dialog.shareInfo.desc, filePath, imageCallback.url, 0);
                }
                BaseShareDialog.notifyShareResult(imageCallback.dialog, shareResult);
            } else {
                BaseShareDialog.notifyShareResult(imageCallback.dialog, false);
            }
        } else {
            BaseShareDialog.notifyShareResult(imageCallback.dialog, false);
        }
    }
}
