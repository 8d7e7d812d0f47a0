/*
 * Shows a dialog with no title and a transparent window background, holding a content text and two
 * buttons built from a layout in the constructor. A click on either button is dropped when
 * DoubleClickUtil reports a fast double click; otherwise it goes to the listener if one is set.
 * setListener returns the dialog for chaining. showIfActive does not show the dialog when its
 * context resolves to a finishing Activity, and tapping outside the dialog does not cancel it.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvitia.mylibrary.R;

import app.clicks.DoubleClickUtil;
import app.util.AppUtils;

/**
 * 生成页面提示dialog
 */

public class GeneratingDialog extends Dialog {

    public TextView leftButton;
    public TextView rightButton;
    public TextView contentView;
    @Nullable
    public ButtonListener listener;

    public GeneratingDialog(@NonNull Context context) {
        super(context);
        initViews();
    }

    /**
     * Returns false only when an Activity is found and it is finishing; if no Activity is
     * resolved, the dialog is still shown.
     */
    public boolean showIfActive() {
        Activity activity = AppUtils.getActivity(getContext());
        if (activity != null) {
            if (activity.isFinishing()) {
                return false;
            }
        }
        return showDialog();
    }

    public final void initViews() {
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_diy_generating);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        contentView = findViewById(R.id.dialog_content);
        leftButton = findViewById(R.id.dialog_left_btn);
        rightButton = findViewById(R.id.dialog_right_btn);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a later setListener call takes effect for
                // the next click.
                if (DoubleClickUtil.isFastDoubleClick())
                    return;
                if (listener != null) {
                    listener.onLeftClick();
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick())
                    return;
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });
        this.setCanceledOnTouchOutside(false);
    }

    public GeneratingDialog setListener(@Nullable ButtonListener listener) {
        this.listener = listener;
        return this;
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }

    /**
     * Always returns true; show() itself gives no result.
     */
    public final boolean showDialog() {
        this.show();
        return true;
    }

    public interface ButtonListener {
        void onLeftClick();

        void onRightClick();
    }
}
