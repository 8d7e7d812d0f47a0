/*
 * Checks a downloaded APK against its download entity and installs it only when that check passes.
 * A failed check or an install IOException is shown through ApkParser.showMessage and reported as
 * false. release holds no resources and does nothing.
 */
package app.update.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.xuexiang.xupdate.entity.DownloadEntity;

import java.io.File;
import java.io.IOException;

import app.update.utils.ApkInstaller;
import app.update.core.ApkParser;
import app.update.api.ApkVerifier;

/**
 * 主要是用于更新包安装
 */
public class DefaultApkVerifier implements ApkVerifier {

    @Override
    public boolean verify(@NonNull Context context, @NonNull File apkFile, @NonNull DownloadEntity entity) {
        // The return value is the install result, so a valid file that fails to install also
        // yields false.
        if (isApkValid(entity, apkFile)) {
            // 检测通过，可以安装
            return installApk(context, apkFile);
        } else {
            // 校验失败。
            String error = "Apk file verify failed, please check whether the MD5 value you set is correct！";
            ApkParser.showMessage(5000, error);
            return false;
        }
    }

    @Override
    public void release() {
    }

    /**
     * 验证Apk是否合法
     *
     * @param downloadEntity 下载实体
     * @param apkFile        Apk文件
     * @return 是否合法
     */
    public boolean isApkValid(DownloadEntity downloadEntity, @NonNull File apkFile) {
        // A null entity counts as invalid. Otherwise the entity's own file check decides.
        return downloadEntity != null && downloadEntity.isApkFileValid(apkFile);
    }

    /**
     * 安装Apk
     *
     * @param context Context
     * @param apkFile apk文件
     * @return 是否成功
     */
    public boolean installApk(Context context, File apkFile) {
        try {
            // Only IOException is caught here; other exceptions reach the caller.
            return ApkInstaller.install(context, apkFile);
        } catch (IOException e) {
            String error = "An error occurred while install apk:" + e.getMessage();
            ApkParser.showMessage(5000, error);
            return false;
        }
    }


}
