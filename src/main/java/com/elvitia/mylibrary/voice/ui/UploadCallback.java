/*
 * Receives the result of the single-file voice upload started by
 * VoiceRecordFragment.onPublishClick. On completion it closes the loading dialog, then passes the
 * id of the entry at key 0 to publishVoice as a non-pending publish, or shows a failure toast when
 * there is no such entry.
 */
package com.elvitia.mylibrary.voice.ui;

import androidx.collection.SparseArrayCompat;

import app.common.ToastUtils;

import com.elvitia.basecore.model.ImageInfo;
import com.elvitia.basecore.upload.ImageUploadUtils;

public class UploadCallback implements ImageUploadUtils.UploadCallback<SparseArrayCompat<ImageInfo>> {

    private final VoiceRecordFragment fragment;

    public UploadCallback(VoiceRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onComplete(SparseArrayCompat<ImageInfo> files) {
        fragment.dismissPublishDialog();
        if (files != null && !files.isEmpty() && files.get(0) != null) {
            String fileId = files.get(0).getId();
            fragment.publishVoice(fileId, false);
        } else {
            ToastUtils.showMessage("上传失败");
        }
        fragment.binding.tvVoiceRecordPublish.setEnabled(true);
    }
}
