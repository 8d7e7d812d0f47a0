/*
 * Carries the fields of an app upgrade prompt: title, text, download URL, checksum, version and a
 * force-update flag, read only through getters.
 */
package com.cyvenor.basecore.config;

import com.cyvenor.json.JsonInterface;

/**
 * APP升级属性动态配置对象
 * <p>
 */
public class UpdateInfo implements JsonInterface {

    private String content;
    private String downloadUrl;
    /**
     * An int rather than a boolean; the class does not say which value forces the update, and it
     * defaults to 0.
     */
    private int isForceUpdate;//是否强制更新
    private String md5;
    private String title;
    private String version;

    /**
     * The no-argument constructor leaves every string null and the flag 0.
     */
    public UpdateInfo() {
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getIsForceUpdate() {
        return isForceUpdate;
    }

    public String getMd5() {
        return md5;
    }

    public String getTitle() {
        return title;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "UpdateInfo{" +
                "content='" + content + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", isForceUpdate=" + isForceUpdate +
                ", md5='" + md5 + '\'' +
                ", title='" + title + '\'' +
                ", version='" + version + '\'' +
                '}';
    }
}
