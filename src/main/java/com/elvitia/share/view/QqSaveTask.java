/*
 * Background step of the QQ image fallback: writes the loaded bitmap as a PNG, named with the
 * current milliseconds, under the parent of the cache dir plus /files/qqshots, then shares that
 * file path with the owner's shareUrl and a final argument of 0. A null bitmap or a failed write
 * reports false through BaseShareDialog.notifyResult, and the share result is reported the same
 * way.
 */
package com.elvitia.share.view;

import android.graphics.Bitmap;

import app.util.BitmapFileUtil;
import app.util.CacheUtil;

import app.share5.ShareHelper;

import java.io.File;

import appcontext.AppContext;

public class QqSaveTask implements Runnable {
    public final QqImageCallback owner;
    public final Bitmap bitmap;

    public QqSaveTask(QqImageCallback owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (bitmap != null) {
            String fileName = "qq_share_img_" + System.currentTimeMillis() + ".png";
            String saveDirectory = CacheUtil.getDefaultCacheDir(AppContext.get()).getParent() + "/files/" + "qqshots";
            File file = BitmapFileUtil.saveToFile(bitmap, saveDirectory, fileName);
            if (file != null) {
                String path = file.getAbsolutePath();
                boolean success;
                // isOnlyImage picks shareQqMessage, otherwise shareQqAudio; title and desc come
                // from the dialog's shareInfo field as it stands when the task runs.
                if (owner.dialog.isOnlyImage) {
                    success = ShareHelper.shareQqMessage(owner.dialog.activity, owner.dialog.shareInfo.title, owner.dialog.shareInfo.desc, path, owner.shareUrl, 0);

                } else {
                    success = ShareHelper.shareQqAudio(owner.dialog.activity, owner.dialog.shareInfo.title, owner.dialog.shareInfo.desc, path, owner.shareUrl, 0);
                }
                BaseShareDialog.notifyResult(owner.dialog, success);
            } else {
                BaseShareDialog.notifyResult(owner.dialog, false);
            }
        } else {
            BaseShareDialog.notifyResult(owner.dialog, false);
        }
    }
}
