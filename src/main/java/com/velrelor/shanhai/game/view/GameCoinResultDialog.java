/*
 * Shows a full-screen, dimmed result dialog nested inside the box-opening dialog, reporting the
 * fragment count won. Closing it by any route also closes the parent box dialog and posts message
 * 19 to the caller's handler. The confirm button also switches to the second tab before closing.
 * The window spans the whole screen, and its root layout is scaled against a 375 dp design width.
 */
package com.velrelor.shanhai.game.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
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

import com.velrelor.shanhai.R;
import com.velrelor.shanhai.databinding.DialogGameOpenBoxResultCoinBinding;

import app.clicks.DoubleClickUtil;

import app.gamecenter.TabSwitcher;

import app.util.ScreenUtil;

public class GameCoinResultDialog extends DialogFragment {
    /**
     * The box dialog's own Dialog; it is dismissed together with this one.
     */
    public Dialog dialog;
    /**
     * Receives message 19 when this dialog closes.
     */
    public Handler handler;
    public int coinAmount;

    /**
     * Shown through the box dialog's child fragment manager, so this dialog lives and is torn down
     * with that dialog.
     */
    public static GameCoinResultDialog showCoinResult(GameBoxOpenDialog dialog, int coinAmount, Handler handler) {
        GameCoinResultDialog coinFragment = new GameCoinResultDialog(dialog.getDialog(), coinAmount, handler);
        coinFragment.show(dialog.getChildFragmentManager(), "GameCoinResultDialog");
        return coinFragment;
    }

    public float scale = 1.0f;
    public DialogGameOpenBoxResultCoinBinding binding;

    /**
     * Used by the framework when it restores the dialog with its museum after a turn; the game's
     * screen then drops that museum, with this dialog, before either shows.
     */
    public GameCoinResultDialog() {
    }

    public GameCoinResultDialog(Dialog dialog, int coinAmount, Handler handler) {
        this.coinAmount = coinAmount;
        this.dialog = dialog;
        this.handler = handler;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DialogGameOpenBoxResultCoinBinding.inflate(inflater, container, false);
        // getDialog() is already non-null here, because DialogFragment builds the dialog before it
        // inflates the view.
        this.getDialog().getWindow().setWindowAnimations(R.style.DialogScaleAnimationEnter);
        // This listener replaces the fragment's own dismiss listener. It calls onDismiss itself to
        // keep the fragment's teardown, then closes the parent and notifies the handler.
        this.getDialog().setOnDismissListener(dialog -> {
            onDismiss(dialog);
            this.dialog.dismiss();
            handler.sendEmptyMessage(19);
        });
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = this.getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.8f;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;

        int w = ScreenUtil.getScreenWidth2(getContext());
        // 计算缩放比例
        scale = (float) w / ScreenUtil.dipToPx(getContext(), 375.0f);
        // Example: a 2560 px wide screen at density 2 gives 2560 / 750 = 3.41, which is clamped to
        // 1.5. A 1080 px screen at density 3 gives 1080 / 1125 = 0.96.
        scale = Math.min(Math.max(scale, 0.5f), 1.5f);
        // The window covers the full screen so the dim reaches everything; only rootLayout is
        // scaled, around its own centre.
        layoutParams.width = w;
        layoutParams.height = ScreenUtil.getScreenHeight2(getContext());
        window.setAttributes(layoutParams);
        binding.rootLayout.setScaleX(scale);
        binding.rootLayout.setScaleY(scale);
        // Outside taps do nothing, so the dialog closes only through the confirm button or the
        // back key.
        this.getDialog().setCanceledOnTouchOutside(false);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.dialogGameConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap that comes too soon is ignored, so the tab switch, message and
                // dismissals are not repeated.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                TabSwitcher.selectSecondTab();
                handler.sendEmptyMessage(19);
                dismiss();
                dialog.dismiss();
            }
        });
        // coinAmount is written into the label as a plain decimal, e.g. 12 becomes "x 12".
        binding.targetTxt.setText(String.format("萌宝碎片  x %d", coinAmount));
    }
}
