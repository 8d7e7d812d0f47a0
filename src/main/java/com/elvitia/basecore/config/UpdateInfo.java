/*
 * Read-only JSON model of an app update offer: title, content text, version, download URL, an MD5
 * for the file, and a force flag where 1 means forced and 0 means optional.
 */
package com.elvitia.basecore.config;

import com.velrelor.json.JsonInterface;

public class UpdateInfo implements JsonInterface {
    private String content;
    private String downloadUrl;
    /**
     * 是否强制更新 0否 1 是
     */
    private int isForceUpdate;
    private String md5;
    private String title;
    private String version;

    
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

    /**
     * Prints every field, including the download URL; null strings appear as the word null.
     */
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
