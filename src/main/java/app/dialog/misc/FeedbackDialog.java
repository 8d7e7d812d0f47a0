/*
 * Shows a full-width, vertically centred dialog with no title and a transparent window background,
 * so only the layout's own shape shows. Its one control, the back view, closes the dialog and then
 * finishes the hosting activity. Taps that DoubleClickUtil judges too fast are ignored.
 */
package app.dialog.misc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.elvitia.mainme.R;

import app.clicks.DoubleClickUtil;

public class FeedbackDialog extends Dialog {

    public FeedbackDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_commit_feedback);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Dismiss runs before the cast. If the context is not an Activity, the
                // ClassCastException is swallowed here, so the dialog still closes but no screen
                // finishes.
                try {
                    dismiss();
                    ((Activity) context).finish();
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }
}
