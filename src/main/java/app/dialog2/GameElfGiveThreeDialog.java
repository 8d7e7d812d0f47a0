/*
 * Shows a full-screen, title-less dialog with close and confirm buttons and a text that says how
 * long until the next transfer. Every constructor inflates and sizes the layout. Each button
 * selects the second tab, then calls onClose or onConfirm on the listener if there is one, then
 * dismisses. setRemainingCount puts the given value into a fixed Chinese sentence and colors just
 * that value. showSafely refuses to show while the activity is finishing.
 */
package app.dialog2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrelor.shanhai.R;

import app.util.ScreenUtil;

import app.gamecenter.TabSwitcher;

import app.listener.DialogListener;
import app.util.AppUtils;

public class GameElfGiveThreeDialog extends Dialog {
    /**
     * Can be null; the handlers skip the callback in that case.
     */
    public DialogListener listener;

    /**
     * The constructor inflates the layout through setupView, so setRemainingCount can find its
     * text view at once.
     */
    public GameElfGiveThreeDialog(@NonNull Context context) {
        super(context);
        setupView();
    }

    public GameElfGiveThreeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setupView();
    }

    public GameElfGiveThreeDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setupView();
    }

    /**
     * Both handlers use the same order: tab switch, listener callback, then dismiss.
     */
    private void onCloseClicked(View view) {
        TabSwitcher.selectSecondTab();
        if (null != listener) {
            listener.onClose();
        }
        dismiss();
    }

    private void onConfirmClicked(View view) {
        TabSwitcher.selectSecondTab();
        if (null != listener) {
            listener.onConfirm();
        }
        dismiss();
    }

    /**
     * When the host activity is finishing it returns false and shows nothing; otherwise it shows
     * and returns true.
     */
    public boolean showSafely() {
        Activity activity = AppUtils.getActivity(getContext());
        if (activity != null && activity.isFinishing()) {
            return false;
        }
        return this.showDialog();
    }

    public final boolean showDialog() {
        this.show();
        return true;
    }

    @SuppressLint("MissingInflatedId")
    public final GameElfGiveThreeDialog setupView() {
        // It must come before setContentView, or requestWindowFeature
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_game_elf_give_3);
        Window window = this.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.DialogScaleAnimation);

        int screenWidth = ScreenUtil.getScreenWidth2(getContext());
        // The ratio of screen width to 335 dp, floored at 0.5; 1440 px over 1005 px gives about
        // 1.433.
        float scaleX = Math.max((float)screenWidth / (float) ScreenUtil.dipToPx(getContext(), 335.0f), 0.5f); // 屏幕宽度 vs 设计稿宽度
        // The ceiling of 1.5 leaves 1.433 unchanged; a ratio of 2.0 would be cut to 1.5.
        scaleX = Math.min(scaleX, 1.5f);

        // 1.433 times 0.893 gives a final scale of about 1.28.
        scaleX = scaleX * 0.893f;
        float scaleY = scaleX;
        View rootLayout = findViewById(R.id.root_layout);
        rootLayout.setScaleX(scaleX);
        rootLayout.setScaleY(scaleY);

        WindowManager.LayoutParams lp = window.getAttributes();
        // The window is sized to the full screen; its background is transparent.
        lp.width = screenWidth; // 设置dialog的 宽度
        lp.height = ScreenUtil.getScreenHeight2(getContext()); // 设置dialog的 高度

        window.setAttributes(lp);

        findViewById(R.id.game_dialog_close_btn).setOnClickListener(this::onCloseClicked);
        findViewById(R.id.dialog_game_confirm_btn).setOnClickListener(this::onConfirmClicked);
        return this;
    }

    /**
     * The value is inserted between a fixed prefix and a fixed suffix, and only that value is
     * colored.
     */
    public GameElfGiveThreeDialog setRemainingCount(String remainingCount){

        TextView textView = findViewById(R.id.game_dialog_custom_text);

        String text = "还需" + remainingCount + "后才能再次转赠";

        // indexOf finds the first match; for "3天" the start is 2 and the end is 4, right after the
        // two-character prefix.
        int startIndex = text.indexOf(remainingCount);
        int endIndex = startIndex + remainingCount.length();

        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#04CBCD"));
        // With exclusive bounds, text inserted later at either edge of the span does not take the
        // color.
        spannableString.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        return this;
    }


    public GameElfGiveThreeDialog setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

}
