/*
 * Shows a full-screen dialog for an elf that another user shared, with its card art, popularity
 * rate and the sharer's avatar and name. showDialog stores the ShareElfBean and a click listener
 * before showing the fragment. The view is inflated in onCreateView, filled and wired in
 * onViewCreated through showElfInfo, and scaled to the screen in onStart. The confirm button
 * switches to the second tab and closes. The share button also switches tab but keeps this dialog
 * open under a QR share dialog, and the detail button passes the click to the caller's listener
 * and then closes.
 */
package com.velrelor.shanhai.game.view;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import com.bumptech.glide.Glide;
import com.velrelor.shanhai.R;
import com.velrelor.shanhai.databinding.DialogGameGetShareElfBinding;
import com.velrelor.shanhai.game.component.ElfSelectLayout;
import com.velrelor.shanhai.game.model.ShareElfBean;
import com.velrelor.shanhai.game.model.User;
import com.velrelor.shanhai.game.share.view.ElfShareQRCoreFragment;

import app.util.ScreenUtil;

import app.gamecenter.TabSwitcher;
import app.gamecenter.ElfImageLoader;
import app.gamecenter.ToastHelper;

import app.clicks.DoubleClickUtil;

/**
 * 抽到别人的精灵
 */
public class GameGetShareElfDialog extends DialogFragment {
    /**
     * Assigned in onCreateView; every later step reaches its views through it, so it is usable
     * only once the view exists.
     */
    public DialogGameGetShareElfBinding binding;
    /**
     * Receives the clicked detail button view before this dialog dismisses itself.
     */
    public View.OnClickListener listener;

    public ShareElfBean shareElf;
    /**
     * Stays 1 until onStart replaces it with the factor applied to rootLayout.
     */
    public float scale = 1f;

    /**
     * Used by the framework when it restores the dialog with its museum after a turn; the game's
     * screen then drops that museum, with this dialog, before either shows.
     */
    public GameGetShareElfDialog() {
    }

    public GameGetShareElfDialog(ShareElfBean shareElf, View.OnClickListener listener) {
        this.shareElf = shareElf;
        this.listener = listener;
    }

    /**
     * Shown under the fixed tag "GameGetShareElfDialog"; the returned instance lets the caller
     * dismiss it later.
     */
    static public GameGetShareElfDialog showDialog(FragmentManager fm, ShareElfBean shareElf, View.OnClickListener listener) {
        GameGetShareElfDialog dialog = new GameGetShareElfDialog(shareElf, listener);
        dialog.show(fm, "GameGetShareElfDialog");
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //通过 binding 获取页面资源
        binding = DialogGameGetShareElfBinding.inflate(inflater, container, false);
        //设置加载的动画
        getDialog().getWindow().setWindowAnimations(R.style.DialogScaleAnimationEnter);
        return binding.getRoot();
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
        int designWidth = ScreenUtil.dipToPx(getContext(), 289);//设计图原始宽度
        int designHeight = ScreenUtil.dipToPx(getContext(), 483);//设计图原始高度

        float baseScale = 0.72f; // 可调整基础比例 高度
        // The width ratio is clamped to 0.5–1.5 and then multiplied by 0.72: for a 1080 px screen
        // at density 3, 289 dp is 867 px, the ratio is about 1.25, and the scale is about 0.90; a
        // screen far wider than the design caps at 0.72 × 1.5 = 1.08.
        float finalScale = baseScale * Math.min(Math.max((float)screenWidth / designWidth, 0.5f), 1.5f); // 限制缩放范围
        scale = finalScale;
        // The window spans the whole screen, and only rootLayout is shrunk or enlarged, about its
        // centre by default.
        attributes.width = screenWidth;
        attributes.height = screenHeight;
        window.setAttributes(attributes);
        binding.rootLayout.setScaleX(scale);
        binding.rootLayout.setScaleY(scale);

        // Taps on the dimmed area outside the card leave it open; the back key can still close it,
        // since the dialog stays cancelable.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //设置tab目前位置
        binding.dialogGameConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a second tap that comes too soon, so the tab switch and dismiss run once.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                TabSwitcher.selectSecondTab();
                dismiss();
            }
        });

        binding.dialogGameShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                TabSwitcher.selectSecondTab();
                // This dialog stays open beneath the QR dialog; a RuntimeException while creating
                // or showing that dialog becomes a "分享失败" toast.
                try {
                    ElfShareQRCoreFragment.showDialog(getChildFragmentManager(), shareElf);
                } catch (RuntimeException e) {
                    ToastHelper.showToast(getContext(), "分享失败");
                }
            }
        });

        showElfInfo();
    }

    //更新精灵信息
    public final void showElfInfo() {
        shareElf.getRareLevel();
        ElfImageLoader.loadCardBackgrounds(getContext(), shareElf, binding.gameMainItemElfTopLv, binding.dialogGameOpenBoxLayout, ElfSelectLayout.UseType.PREVIEW_USER);

        Float speedFloat = shareElf.getSpeed();
        // A missing speed shows as "+0人气/h", and a present one is truncated, so 12.9 shows as
        // "+12人气/h".
        int speed = speedFloat != null ? speedFloat.intValue() : 0;
        binding.gameMainItemElfSpeed.setText("+" + speed + "人气/h");
        Glide.with(getContext()).load(shareElf.getCover()).into(binding.gameMainItemElfImg);

        User user = shareElf.getUser();
        Glide.with(getContext()).load(user.getAvatar()).into(binding.gameShareUserImg);
        binding.gameShareUserName.setText(user.getNickname());
        ElfImageLoader.loadShareBackground(getContext(), binding.dialogGameBg);

        binding.dialogGameDetailBtn.setOnClickListener(this::onDetailClicked);
    }

    /**
     * Runs the caller's listener first, while the dialog and its views are still attached, and
     * only then dismisses.
     */
    private void onDetailClicked(View view) {
       listener.onClick(view);
       dismiss();
    }
}
