/*
 * Shows a modal, non-cancelable dialog with two buttons from dialog_privacy_agree and forwards
 * each tap to the registered DialogInterface.OnClickListener. The right button is sent as
 * BUTTON_POSITIVE and the left as BUTTON_NEGATIVE. Only the positive path dismisses the dialog;
 * after a negative tap it stays open and what happens is up to the listener. show() switches the
 * window to full screen before displaying it.
 */
package com.velrelor.shanhai.guide;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.clicks.DoubleClickUtil;

import com.velrelor.shanhai.R;

public class PrivacyAgreeDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    public TextView rightButton;
    public TextView leftButton;

    public DialogInterface.OnClickListener clickListener;

    public PrivacyAgreeDialog(@NonNull Context context) {
        super(context, R.style.MGTransparentDialog);
        initView();
    }

    /**
     * Decor flags captured by setFullScreen(true) and written back by setFullScreen(false);
     * restoring without a prior enable writes 0.
     */
    public int savedUiVisibility;

    public final void setFullScreen(boolean enable) {
        try {
            Window window = getWindow();
            if (null == window) {
                return;
            }
            if (enable) {
                // Read before overwriting so that disabling returns exactly to these flags.
                savedUiVisibility = window.getDecorView().getSystemUiVisibility();
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } else {
                window.getDecorView().setSystemUiVisibility(savedUiVisibility);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void initView() {
        // Must come before setContentView, since Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy_agree);
        setCanceledOnTouchOutside(false);
        // Neither back press nor an outside tap closes the dialog, so the right button is the only
        // path that dismisses it.
        setCancelable(false);
        rightButton = findViewById(R.id.tvRight);
        rightButton.setOnClickListener(this);
        leftButton = findViewById(R.id.tvLeft);
        leftButton.setOnClickListener(this);
        setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }


    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps so the listener is not called twice for one gesture.
        if (DoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        if (v == rightButton) {
            if (clickListener != null) {
                clickListener.onClick(PrivacyAgreeDialog.this, DialogInterface.BUTTON_POSITIVE);
            }
            dismiss();
            return;
        }
        if (v == leftButton) {
            if (clickListener != null) {
                clickListener.onClick(PrivacyAgreeDialog.this, DialogInterface.BUTTON_NEGATIVE);
            }
            // The negative answer deliberately leaves the dialog showing.
            return;
        }
    }


    @Override
    public void show() {
        // Flags are applied before super.show() so the window appears already full screen.
        setFullScreen(true);
        super.show();
    }

    public void setOnButtonClickListener(DialogInterface.OnClickListener listener) {
        clickListener = listener;
    }
}
