/*
 * Shows a caller-supplied layout as a dialog and forwards clicks on its cancel, confirm and close
 * buttons to one DialogListener. Callers chain initLayout and setListener, then call showIfAlive,
 * which skips showing when the owning Activity is finishing. The listener is read at click time,
 * so setting it after initLayout still takes effect. A layout that lacks some of the buttons or
 * text views is tolerated.
 */
package app.hook;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrelor.shanhai.R;

import app.listener.DialogListener;
import app.util.AppUtils;

public class GameDialog extends Dialog {
    public DialogListener listener;

    public GameDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Returns false only when an Activity is found and is finishing. If the context resolves to no
     * Activity, the dialog is still shown.
     */
    public boolean showIfAlive() {
        Activity activity = AppUtils.getActivity(getContext());
        if (activity != null) {
            if (activity.isFinishing()) {
                return false;
            }
        }
        return showDialog();
    }

    @SuppressLint("MissingInflatedId")
    public GameDialog initLayout(int layout) {
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        Window window = getWindow();
        // Replaces the default window background with a transparent one, so only what the layout
        // draws is visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.DialogScaleAnimation);

        // Each button is looked up in its own try, so one failing lookup leaves the other buttons
        // wired. A button absent from the layout is simply skipped.
        try {
            View cancel = findViewById(R.id.dialog_game_cancel_btn);
            if (null != cancel) {
                cancel.setOnClickListener(this::onCancelClick);
            }
        } catch (Exception ignored) {
        }

        try {
            View confirm = findViewById(R.id.dialog_game_confirm_btn);
            if (null != confirm) {
                confirm.setOnClickListener(this::onConfirmClick);
            }
        } catch (Exception ignored) {
        }

        try {
            View close = findViewById(R.id.game_dialog_close_btn);
            if (null != close) {
                close.setOnClickListener(this::onCloseClick);
            }
        } catch (Exception ignored) {
        }

        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);

        return this;
    }

    public GameDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public GameDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void onCancelClick(View view) {
        if (null != listener) {
            listener.onCancel();
        }
    }

    private void onConfirmClick(View view) {
        if (null != listener) {
            listener.onConfirm();
        }
    }

    private void onCloseClick(View view) {
        if (null != listener) {
            listener.onClose();
        }
    }

    /**
     * Returns null when the layout has no such view or the lookup throws.
     */
    public TextView getCustomText() {
        try {
            return findViewById(R.id.game_dialog_custom_text);
        } catch (Exception ignored) {
        }
        return null;
    }

    public TextView getCustomText2() {
        try {
            return findViewById(R.id.game_dialog_custom_text2);
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Always reports true; showIfAlive passes this value on.
     */
    public final boolean showDialog() {
        show();
        return true;
    }

    public GameDialog setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

}
