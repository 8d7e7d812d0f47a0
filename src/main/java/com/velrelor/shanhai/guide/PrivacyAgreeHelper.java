/*
 * Runs the first-run privacy consent flow for an activity. showPrivacyTips overlays the tips view
 * on a given root, and link taps open PureWebActivity with the link's title and URL. Agreeing
 * lifts the DeviceInfoProvider intercept, stores that the privacy prompt was shown and reports to
 * the callback. Disagreeing opens PrivacyAgreeDialog as a second chance, where the negative answer
 * kills the app's own process.
 */
package com.velrelor.shanhai.guide;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.util.DeviceInfoProvider;
import app.util.PrefsStore;

public class PrivacyAgreeHelper {

    public PrivacyAgreeHelper(Activity activity, AgreeResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public final Activity activity;
    public final AgreeResultCallback callback;

    /**
     * The intercept is lifted and the flag persisted before the callback, so callback code already
     * sees consent recorded; the flag is written as true whatever success holds.
     */
    public final void onAgreed(boolean success) {
        DeviceInfoProvider.getInstance().setIntercept(false);
        PrefsStore.putBoolean("has_show_user_privacy", true);
        callback.onResult(success);
    }


    public final void showAgreementDialog(ViewGroup root, boolean skipRedirect) {
        PrivacyAgreeDialog dialog = new PrivacyAgreeDialog(activity);
        // A positive answer only lets the dialog dismiss itself, leaving the tips view beneath in
        // place.
        dialog.setOnButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 再次拒绝时结束进程
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    killProcess();
                }
            }
        });
        dialog.show();
    }

    public final void killProcess() {
        // Ends this process at once; no callback or activity cleanup runs after it.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void showPrivacyTips(@NonNull final ViewGroup root, final boolean skipRedirect) {
        View view = PrivacyTipManager.buildPrivacyView(activity, new PrivacyTipManager.PrivacyTipListener() {
            @Override
            public void onLinkClick(String title, String url) {
                // Guards the case where the constructor was given a null activity.
                if (activity != null) {
                    Intent intent = new Intent(activity, PureWebActivity.class);
                    intent.putExtra(PureWebActivity.EXTRA_TITLE, title);
                    intent.putExtra(PureWebActivity.EXTRA_URL, url);
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onDisagree() {
                // Disagreeing does not exit directly but asks again through the dialog.
                showAgreementDialog(root, skipRedirect);
            }

            @Override
            public void onAgree() {
                onAgreed(true);
            }
        }, skipRedirect);
        // MATCH_PARENT makes the tips view cover root. Nothing in this class removes it
        // afterwards.
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public interface AgreeResultCallback {
        void onResult(boolean success);
    }
}
