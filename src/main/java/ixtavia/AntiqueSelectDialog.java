package ixtavia;

import android.app.Activity;
import android.view.View;

import app.common.CommonDialog;
import app.util.ViewUtils;

/**
 * Asks the user to pick an antique first: the app's message dialog with the message and one
 * button, whose tap goes to the given listener (which dismisses the dialog when it is done).
 */
public class AntiqueSelectDialog {
    private final CommonDialog dialog;

    public AntiqueSelectDialog(Activity activity, final View.OnClickListener listener, String message, String buttonText) {
        dialog = new CommonDialog(activity);
        dialog.setContent(message);
        dialog.setRightText(buttonText);
        dialog.setListener(new CommonDialog.ClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                if (listener != null) {
                    listener.onClick(dialog.singleButton);
                }
            }
        });
    }

    public void show() {
        dialog.showIfActive();
    }

    public void dismiss() {
        ViewUtils.dismissDialog(dialog);
    }
}
