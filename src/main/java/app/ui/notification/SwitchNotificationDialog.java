/*
 * Bottom-anchored, full-width dialog with two buttons: one opens the notification settings through
 * NotificationSettings.open, and the other closes the dialog. Both buttons ignore taps that
 * DoubleClickUtil reports as too fast.
 */
package app.ui.notification;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.velrelor.shanhai.R;

import app.clicks.DoubleClickUtil;

import app.common.NotificationSettings;

public class SwitchNotificationDialog extends Dialog {
    public SwitchNotificationDialog(@NonNull Context context) {
        super(context);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_switch_notification);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        // Transparent window background so only the layout's own drawing shows at the screen
        // bottom.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setWindowAnimations(com.elvitia.share.R.style.DialogAnimation); // 添加动画


        findViewById(R.id.tv_go_get).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // The dialog stays open after opening settings; only the close icon dismisses it.
                NotificationSettings.open(context);
            }
        });

        findViewById(com.elvitia.share.R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                dismiss();
            }
        });
    }
}
