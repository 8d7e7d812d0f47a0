package com.xuexiang.xupdate.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;

import updater.UpdateDialog;

/**
 * Stand-in for the update library's prompt dialog: a plain dialog with the version's title and
 * content and a close button (no download is made here); an update that is not forced can be
 * dismissed. The callback is told when the dialog goes away.
 */
public class UpdateDialogFragment extends DialogFragment {

    public static final String TAG = "xupdate_dialog_fragment";

    public UpdateEntity updateEntity;
    public PromptEntity promptEntity;
    public UpdateDialog callback;

    /**
     * Shows the prompt for the entity.
     */
    public static void l1(FragmentManager manager, UpdateEntity updateEntity, UpdateDialog callback, PromptEntity promptEntity) {
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        fragment.updateEntity = updateEntity;
        fragment.callback = callback;
        fragment.promptEntity = promptEntity;
        fragment.setCancelable(updateEntity == null || !updateEntity.isForce());
        fragment.show(manager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = updateEntity == null ? null : updateEntity.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = updateEntity == null ? "" : "v" + updateEntity.getVersionName();
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(updateEntity == null ? null : updateEntity.getUpdateContent())
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (callback != null) {
            callback.recycle();
        }
    }
}
