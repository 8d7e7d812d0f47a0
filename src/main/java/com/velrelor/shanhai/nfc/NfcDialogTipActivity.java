/*
 * Shows a SuccessDialog over a transparent page and finishes the page once the dialog is
 * dismissed, so closing the dialog also closes the page. onLoadData builds and shows the dialog,
 * and onDestroy dismisses it if it is still on screen.
 */
package com.velrelor.shanhai.nfc;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.velrelor.shanhai.databinding.ActivityNfcDialogTipBinding;
import com.elvitia.basecore.activity.BaseActivity;

import app.dialog.success.SuccessDialog;

/***
 * 透明页面，展示提示弹框，弹框关闭后结束页面
 */
public class NfcDialogTipActivity extends BaseActivity<ActivityNfcDialogTipBinding> {

    public SuccessDialog tipDialog;

    @Override
    public ActivityNfcDialogTipBinding createViewBinding() {
        return ActivityNfcDialogTipBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window does not outlive the
        // activity; this also fires the dismiss listener's finish() on an activity that is already
        // finishing.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onLoadData() {
        tipDialog = new SuccessDialog(this, 1);
        tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // This listener is the only path that ends the page after the dialog closes.
                finish();
            }
        });
        tipDialog.showSafely();
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, NfcDialogTipActivity.class);
        context.startActivity(intent);
    }
}
