/*
 * Adds a debug-panel entry that, when tapped, opens a dialog with a text field and a confirm
 * button. The button routes through ARouter to "/collection/antique_detail", passing the typed
 * text as the "id" string extra. The kit supplies its own icon and name resources and does nothing
 * at app start.
 */
package com.velrelor.shanhai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.clicks.DoubleClickUtil;
import app.common.DensityUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.didichuxing.doraemonkit.kit.AbstractKit;

public class AntiqueJumpKit extends AbstractKit {
    @Override
    public int getIcon() {
        return R.mipmap.kit_jump_antique;
    }

    @Override
    public int getName() {
        return R.string.kit_jump_antique;
    }

    /**
     * Builds a new dialog on every tap. The layout stacks the input above the button, each full
     * width and 50 dp tall, inside a content area 300 dp wide.
     */
    @Override
    public boolean onClickWithReturn(@NonNull Activity activity) {
        Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(activity);
        input.setHint("文物id");
        Button button = new Button(activity);
        button.setText("确定");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped so one confirm does not push the detail page
                // twice. The text is sent as typed, so an empty field navigates with an empty id
                // string.
                if (DoubleClickUtil.isFastDoubleClick())
                    return;
                ARouter.getInstance().build("/collection/antique_detail").withString("id", input.getText().toString()).navigation();
            }
        });

        layout.addView(input, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(50)));
        layout.addView(button, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(50)));
        dialog.addContentView(layout, new ViewGroup.LayoutParams(DensityUtils.dp2px(300), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();

        // Nothing dismisses the dialog, so it stays open behind the detail page. The result is
        // whatever the base kit returns.
        return super.onClickWithReturn(activity);
    }

    @Override
    public void onAppInit(@Nullable Context context) {

    }
}
