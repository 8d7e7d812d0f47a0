/*
 * Shows a full-screen new-user reward dialog with a popularity target and one button that claims
 * an elf. Callers pass a count, a Handler and the elf through showDialog. onStart sizes the window
 * to the screen, derives a scale from its width and resets the layout to the closed box through
 * setOpened. Pressing the button flips to the opened state, switches to the second tab, opens
 * GameElfResultDialog with this fragment as parent, hides the box layout and sends message 18 to
 * the handler at once.
 */
package com.velrelor.shanhai.game.view;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.common.task.TaskRequestBuilder;

import com.velrelor.shanhai.R;
import com.velrelor.shanhai.databinding.DialogGameOpenBoxBinding;
import com.velrelor.shanhai.game.model.ElfBean;

import app.util.ScreenUtil;

import app.gamecenter.TabSwitcher;

import app.clicks.DoubleClickUtil;

public class GameNewRewardsDialog extends DialogFragment {
    public static final String TAG = "GameNewRewardsDialog";

    public DialogGameOpenBoxBinding binding;
    /**
     * Caller-owned; gets message 18 when the button is pressed, besides the message posted from
     * onDestroy.
     */
    public Handler handler;
    public TaskRequestBuilder reward;
    public ElfBean elf;
    /**
     * Shown as the popularity target in targetTxt.
     */
    public long count;
    /**
     * Computed in onStart; setOpened multiplies it, so it must be set before either state is
     * applied.
     */
    public float scale = 1f;

    /**
     * Used by the framework when it restores the dialog with its museum after a turn; the game's
     * screen then drops that museum, with this dialog, before either shows.
     */
    public GameNewRewardsDialog() {
    }

    public GameNewRewardsDialog(TaskRequestBuilder reward, long count, Handler handler, ElfBean elf) {
        this.reward = reward;
        this.count = count;
        this.handler = handler;
        this.elf = elf;
    }

    static public GameNewRewardsDialog showDialog(FragmentManager fm, TaskRequestBuilder reward, long count, Handler handler, ElfBean elf) {
        GameNewRewardsDialog dialog = new GameNewRewardsDialog(reward, count, handler, elf);
        dialog.show(fm, "GameNewRewardsDialog");
        return dialog;
    }

    /**
     * The closed state shows the button, box layout and background, and the opened state shows
     * only the unbox image. Opening also enlarges rootLayout by 1.223, so a scale of 0.96 becomes
     * about 1.17, and it makes the dialog non-cancelable.
     */
    public final void setOpened(boolean open) {
        binding.dialogGameConfirmBtn.setVisibility(open ? View.GONE : View.VISIBLE);
        binding.dialogGameOpenBoxLayout.setVisibility(open ? View.GONE : View.VISIBLE);
        binding.gameUnboxBg.setVisibility(open ? View.GONE : View.VISIBLE);
        binding.gameUnboxImg.setVisibility(open ? View.VISIBLE : View.GONE);
        binding.rootLayout.setScaleX(scale * (open ? 1.223f : 1));
        binding.rootLayout.setScaleY(scale * (open ? 1.223f : 1));

        getDialog().setCancelable(!open);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //通过 binding 获取页面资源
        binding = DialogGameOpenBoxBinding.inflate(inflater, container, false);
        //设置加载的动画
        getDialog().getWindow().setWindowAnimations(R.style.DialogScaleAnimationEnter);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every destruction posts message 20 to the caller's handler after 25 ms, whether or not
        // the box was opened. A copy restored after a turn has no handler and is dropped unseen.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(20, 25);
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.8f;
        attributes.gravity = Gravity.CENTER;
        attributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;

        int screenWidth = ScreenUtil.getScreenWidth2(getContext());
        int screenHeight = ScreenUtil.getScreenHeight2(getContext());
        int designWidth = ScreenUtil.dipToPx(getContext(), 375);//设计图原始宽度
        int designHeight = ScreenUtil.dipToPx(getContext(), 353);//设计图原始高度

        // There is no base factor here: on a 360 dp screen the ratio to 375 dp is 0.96, while an
        // 800 dp screen's 2.13 is clamped to 1.5.
        float finalScale = 1f * Math.min(Math.max((float)screenWidth / designWidth, 0.5f), 1.5f); // 限制缩放范围
        scale = finalScale;
        attributes.width = screenWidth;
        attributes.height = screenHeight;
        // Runs on every start, so each start resets the buttons and images to the closed state and
        // reapplies the scale just computed.
        setOpened(false);
        window.setAttributes(attributes);
    }


    @SuppressLint("DefaultLocale")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.gameUnboxNewUserTips.setVisibility(View.VISIBLE);
        binding.dialogGameConfirmBtn.setText("立即邀约");
        binding.dialogGameConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // The opened state comes first, so the dialog is non-cancelable before the result
                // dialog shows on top; hiding rootLayout afterwards leaves only the result dialog
                // visible.
                setOpened(true);
                TabSwitcher.selectSecondTab();
                GameElfResultDialog.showResultDialog(GameNewRewardsDialog.this, elf);
                binding.rootLayout.setVisibility(View.GONE);
                // Sent immediately, and it relies on the caller having passed a handler.
                handler.sendEmptyMessage(18);
            }
        });

        // %d accepts the long count and formats with the default locale, so a count of 5 gives
        // "人气达成  x 5人".
        binding.targetTxt.setText(String.format("人气达成  x %d人", count));
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
