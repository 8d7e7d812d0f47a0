package com.xuexiang.xupdate.entity;

/**
 * Stand-in for the update library's description of an available version.
 */
public class UpdateEntity {
    public boolean hasUpdate;
    public boolean isForce;
    public boolean isIgnorable;
    public boolean isSilent;
    public String title;
    public String versionName;
    public int versionCode;
    public String updateContent;
    public DownloadEntity downloadEntity = new DownloadEntity();

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public UpdateEntity setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
        return this;
    }

    public boolean isForce() {
        return isForce;
    }

    public UpdateEntity setForce(boolean force) {
        this.isForce = force;
        return this;
    }

    public boolean isIgnorable() {
        return isIgnorable;
    }

    public UpdateEntity setIsIgnorable(boolean isIgnorable) {
        this.isIgnorable = isIgnorable;
        return this;
    }

    public boolean isSilent() {
        return isSilent;
    }

    public UpdateEntity setIsSilent(boolean isSilent) {
        this.isSilent = isSilent;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public UpdateEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    public UpdateEntity setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public UpdateEntity setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public UpdateEntity setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public DownloadEntity getDownLoadEntity() {
        return downloadEntity;
    }

    public UpdateEntity setDownLoadEntity(DownloadEntity downloadEntity) {
        this.downloadEntity = downloadEntity;
        return this;
    }

    public String getDownloadUrl() {
        return downloadEntity == null ? null : downloadEntity.getDownloadUrl();
    }

    public UpdateEntity setDownloadUrl(String downloadUrl) {
        if (downloadEntity == null) {
            downloadEntity = new DownloadEntity();
        }
        downloadEntity.setDownloadUrl(downloadUrl);
        return this;
    }

    public String getMd5() {
        return downloadEntity == null ? null : downloadEntity.getMd5();
    }

    @Override
    public String toString() {
        return "UpdateEntity{hasUpdate=" + hasUpdate + ", isForce=" + isForce + ", versionName='" + versionName
                + "', title='" + title + "', downloadEntity=" + downloadEntity + '}';
    }
}
