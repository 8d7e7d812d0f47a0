package com.xuexiang.xupdate.entity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Stand-in for the update library's download description: where the APK comes from, its MD5 and
 * whether a notification is shown. isApkFileValid checks the file against the MD5.
 */
public class DownloadEntity {
    public String downloadUrl;
    public String cacheDir;
    public String md5;
    public long size;
    public boolean showNotification;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public DownloadEntity setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public DownloadEntity setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
        return this;
    }

    public String getMd5() {
        return md5;
    }

    public DownloadEntity setMd5(String md5) {
        this.md5 = md5;
        return this;
    }

    public long getSize() {
        return size;
    }

    public DownloadEntity setSize(long size) {
        this.size = size;
        return this;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public DownloadEntity setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    /**
     * The file exists and, when an MD5 is given, its MD5 matches (case ignored).
     */
    public boolean isApkFileValid(File apkFile) {
        if (apkFile == null || !apkFile.isFile()) {
            return false;
        }
        if (md5 == null || md5.isEmpty()) {
            return true;
        }
        try (InputStream in = new FileInputStream(apkFile)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString().equalsIgnoreCase(md5);
        } catch (IOException | java.security.NoSuchAlgorithmException e) {
            return false;
        }
    }

    @Override
    public String toString() {
        return "DownloadEntity{downloadUrl='" + downloadUrl + "', md5='" + md5 + "', size=" + size + '}';
    }
}
