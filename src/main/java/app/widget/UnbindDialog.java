/*
 * Shows a dialog with no title, a transparent window background, a content text and two buttons,
 * and forwards button taps to an optional UnbindListener. The left button calls onConfirm and the
 * right button calls onCancel. Neither button dismisses the dialog itself, and touches outside do
 * not close it, so the listener decides when the dialog closes. showSafely skips showing when the
 * hosting activity is finishing.
 */
package app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvitia.mainme.R;

import app.clicks.DoubleClickUtil;
import app.util.AppUtils;

/*
账号解绑弹窗
 */
public class UnbindDialog extends Dialog {

    public TextView leftButton;
    public TextView rightButton;
    public TextView contentText;
    /**
     * May stay null; button taps then do nothing.
     */
    @Nullable
    public UnbindListener listener;

    public UnbindDialog(@NonNull Context context) {
        super(context);
        initViews();
    }



    public final void initViews() {
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去除系统自带的title
        setContentView(R.layout.dialog_account_unbind);

        getWindow().setBackgroundDrawable(new ColorDrawable(0)); //dialog背景透明
        contentText = findViewById(R.id.dialog_content);
        leftButton = findViewById(R.id.dialog_left_btn);
        rightButton = findViewById(R.id.dialog_right_btn);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are ignored, so a double tap does not call the listener
                // twice.
                if (DoubleClickUtil.isFastDoubleClick()){
                    return;
                }
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()){
                    return;
                }
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        this.setCanceledOnTouchOutside(false);
    }


    public TextView getContentText() {
        return contentText;
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }

    /**
     * Returns false without showing only when the context resolves to an activity that is
     * finishing. If no activity is found, the dialog is still shown.
     */
    public boolean showSafely() {

        final Activity activity = AppUtils.getActivity(this.getContext());
        if (activity != null) {
            if (activity.isFinishing()) {
                return false;
            }
        }

        return doShow();
    }

    public final boolean doShow() {
        this.show();
        return true;
    }

    public UnbindDialog setListener(UnbindListener listener) {
        this.listener = listener;
        return this;
    }

    public interface UnbindListener {
        public void onConfirm();

        public void onCancel();
    }
}
