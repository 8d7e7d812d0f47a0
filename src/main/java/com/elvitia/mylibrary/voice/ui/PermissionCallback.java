/*
 * Relays the result of the record-audio permission request made in
 * VoiceRecordFragment.onRecordClick back to that fragment: after the last grant it configures the
 * recorder and starts recording, the same two steps the fragment runs itself when the permission
 * is already held.
 */
package com.elvitia.mylibrary.voice.ui;

import android.view.View;

import recorder.RecordManager;
import app.util.Logger;

public class PermissionCallback implements permission.PermissionCallback {
    private final VoiceRecordFragment fragment;

    public PermissionCallback(VoiceRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted(String permission, boolean isLast) {
        Logger.log("testvoice", "onPermissionGranted");
        if (isLast) {
            fragment.configureRecorder();
            RecordManager.getInstance().start();
        }

    }

    @Override
    public void onDenied(String permission, boolean checked, boolean isLast) {
        // When checked is set, the recording controls are hidden and the permission group is
        // shown; its button opens the settings screen and brings the content group back.
        if (checked) {
            fragment.binding.groupVoiceContent.setVisibility(View.INVISIBLE);
            fragment.binding.groupVoicePermission.setVisibility(View.VISIBLE);
        }

    }
}
