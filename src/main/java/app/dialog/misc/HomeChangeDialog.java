/*
 * Lets the user pick one of two home pages, story (1) or antique (2), shown as two selectable
 * icons and a matching preview image. The constructor highlights the icon for curPage. The icon
 * taps only update selectedPage and the visuals. The confirm view passes the choice to the
 * listener only when it differs from curPage, then dismisses.
 */
package app.dialog.misc;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.elvitia.mylibrary.R;

import app.clicks.DoubleClickUtil;
import app.listener.PageSelectListener;

public class HomeChangeDialog extends Dialog {

    /**
     * Page picked so far; it starts at curPage and is set to 1 or 2 only by the icon taps.
     */
    public int selectedPage;

    public HomeChangeDialog(@NonNull Context context, int curPage, PageSelectListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ab_home_change);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        ImageView imageView = findViewById(R.id.iv);
        // Only 1 selects story; any other value, such as 2 or 0, starts with antique highlighted.
        if (curPage == 1) {
            findViewById(R.id.iv_select_story).setSelected(true);
            findViewById(R.id.iv_select_antique).setSelected(false);
            imageView.setImageResource(R.drawable.bg_ab_home_story);
        } else {
            findViewById(R.id.iv_select_story).setSelected(false);
            findViewById(R.id.iv_select_antique).setSelected(true);
            imageView.setImageResource(R.drawable.bg_ab_home_antique);

        }

        selectedPage = curPage;
        findViewById(R.id.iv_select_story).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }

                findViewById(R.id.iv_select_story).setSelected(true);
                findViewById(R.id.iv_select_antique).setSelected(false);
                selectedPage = 1;
                imageView.setImageResource(R.drawable.bg_ab_home_story);
            }
        });
        findViewById(R.id.iv_select_antique).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }

                findViewById(R.id.iv_select_antique).setSelected(true);
                findViewById(R.id.iv_select_story).setSelected(false);
                selectedPage = 2;
                imageView.setImageResource(R.drawable.bg_ab_home_antique);
            }
        });


        findViewById(R.id.tv_go_get).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }

                // Example: with curPage 1, tapping antique and then story leaves selectedPage at
                // 1, so no callback fires and the dialog just closes, while tapping only antique
                // gives onPageSelected(2). With curPage 0, confirming without a tap reports
                // nothing, but tapping antique first reports 2.
                if (selectedPage != curPage) {
                    listener.onPageSelected(selectedPage);
                }

                dismiss();
            }
        });
    }
}
