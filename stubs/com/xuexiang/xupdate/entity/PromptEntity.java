package com.xuexiang.xupdate.entity;

/**
 * Stand-in for the update library's prompt settings.
 */
public class PromptEntity {
    public boolean ignoreDownloadError;
    public boolean supportBackgroundUpdate;

    public boolean isIgnoreDownloadError() {
        return ignoreDownloadError;
    }

    public PromptEntity setIgnoreDownloadError(boolean ignoreDownloadError) {
        this.ignoreDownloadError = ignoreDownloadError;
        return this;
    }

    public boolean isSupportBackgroundUpdate() {
        return supportBackgroundUpdate;
    }

    public PromptEntity setSupportBackgroundUpdate(boolean supportBackgroundUpdate) {
        this.supportBackgroundUpdate = supportBackgroundUpdate;
        return this;
    }

    @Override
    public String toString() {
        return "PromptEntity{ignoreDownloadError=" + ignoreDownloadError + '}';
    }
}
