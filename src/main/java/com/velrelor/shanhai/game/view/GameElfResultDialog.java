/*
 * Shows the elf just won from a box as a scaled card in a full-screen dialog nested inside another
 * dialog fragment. showResultDialog builds it with the host's Dialog and shows it on the host's
 * child fragment manager. Confirming, or any dismissal, also closes that host dialog. The share
 * button opens the QR share dialog for the same elf. Both buttons ignore fast repeated taps and
 * report a click under the museum home page.
 */
package com.velrelor.shanhai.game.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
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

import com.bumptech.glide.Glide;
import com.velrelor.shanhai.R;
import com.velrelor.shanhai.databinding.DialogGameOpenBoxResultElfBinding;
import com.velrelor.shanhai.game.component.ElfSelectLayout;
import com.velrelor.shanhai.game.model.ElfBean;
import com.velrelor.shanhai.game.model.GameReportShowData;
import com.velrelor.shanhai.game.share.view.ElfShareQRCoreFragment;
import com.elvitia.basecore.report.ReportParams;

import analytics.EventTracker;
import app.clicks.DoubleClickUtil;
import app.gamecenter.ElfImageLoader;
import app.gamecenter.TabSwitcher;
import app.gamecenter.ToastHelper;
import app.util.ScreenUtil;

public class GameElfResultDialog extends DialogFragment {
    public DialogGameOpenBoxResultElfBinding binding;
    /**
     * The host dialog, which onDismiss closes whenever this dialog is dismissed.
     */
    public Dialog parentDialog;
    /**
     * Set in onStart; it stays 1 until then.
     */
    public float scale = 1;
    /**
     * 获取得到的精灵信息
     */
    public ElfBean elf;

    /**
     * Used by the framework when it restores the dialog with its museum after a turn; the game's
     * screen then drops that museum, with this dialog, before either shows.
     */
    public GameElfResultDialog() {
    }

    public GameElfResultDialog(Dialog dialog, ElfBean elf) {
        this.elf = elf;
        this.parentDialog = dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogGameOpenBoxResultElfBinding.inflate(inflater, container, false);
        getDialog().getWindow().setWindowAnimations(R.style.DialogScaleAnimationEnter);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The window fills the whole screen with an 80% dim, and only the root layout is scaled to
        // fit.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.8f;
        lp.gravity = Gravity.CENTER;   //设置居中
        lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        int screenWidth = ScreenUtil.getScreenWidth2(getContext());
        int pxWidth = ScreenUtil.dipToPx(getContext(), 289f);
        int pxHeight = ScreenUtil.dipToPx(getContext(), 432f);
        // The ratio of screen width to the card's 289 dp width is clamped to 0.5–1.5 and then
        // multiplied by 0.78, so the factor always lies between 0.39 and 1.17. For example, with a
        // 1080 px screen and 289 dp coming to 867 px: 1080/867 ≈ 1.246, and 1.246 × 0.78 ≈ 0.972.
        scale = Math.min(Math.max((float) screenWidth / pxWidth, 0.5f), 1.5f) * 0.78f;
        lp.width = screenWidth;
        lp.height = ScreenUtil.getScreenHeight2(getContext());

        window.setAttributes(lp);
        binding.rootLayout.setScaleX(scale);
        binding.rootLayout.setScaleY(scale);
        // A touch outside the card does not close the dialog; only the buttons or Back do.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.dialogGameConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()){
                    return;
                }
                TabSwitcher.selectSecondTab();
                GameReportShowData reportShowData = new GameReportShowData();
                reportShowData.setElement_content("点击开心收下按钮");
                reportShowData.setElement_id("get_receive");
                reportShowData.setFcv("treasure_box_result_pop");
                EventTracker.reportNewClick(new ReportParams().add("page", "shubo_museumHome").add("contents", EventTracker.toJsonFiltered(reportShowData)));

                // Dismisses this dialog and then the host. onDismiss dismisses the host as well.
                GameElfResultDialog.this.dismiss();
                GameElfResultDialog.this.parentDialog.dismiss();
            }
        });

        binding.dialogGameShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()){
                    return;
                }
                TabSwitcher.selectSecondTab();
                try {
                    ElfShareQRCoreFragment.showDialog(getChildFragmentManager(), elf);
                }catch (RuntimeException e){
                    ToastHelper.showToast(getContext(),"分享失败");
                }
                GameReportShowData reportShowData = new GameReportShowData();
                reportShowData.setElement_content("点击分享好友按钮");
                reportShowData.setElement_id("share_friends");
                reportShowData.setFcv("treasure_box_result_pop");
                EventTracker.reportNewClick(new ReportParams().add("page", "shubo_museumHome").add("contents", EventTracker.toJsonFiltered(reportShowData)));

            }
        });
        bindElfInfo();
    }

    /**
     * elf must be set before this runs. Card backgrounds always use PREVIEW_USER styling. A null
     * speed shows as +0人气/h, and a speed of 12.7 shows as +12人气/h, because intValue truncates.
     */
    public final void bindElfInfo() {
        elf.getRareLevel();
        Context context = getContext();
        ElfSelectLayout.UseType useType = ElfSelectLayout.UseType.PREVIEW_USER;
        ElfImageLoader.loadCardBackgrounds(context, elf, binding.gameMainItemElfTopLv, binding.dialogGameOpenBoxLayout, useType);
        Float speed = elf.getSpeed();
        int speedValue = speed != null ? speed.intValue() : 0;
        binding.gameMainItemElfSpeed.setText("+" + speedValue + "人气/h");
        Glide.with(getContext()).load(elf.getCover()).into(binding.gameMainItemElfImg);
    }

    /**
     * Passes the host's own Dialog as the parent, so closing the result also closes the host.
     */
    public static GameElfResultDialog showResultDialog(DialogFragment dialogFragment, ElfBean elf) {
        GameElfResultDialog resultView = new GameElfResultDialog(dialogFragment.getDialog(), elf);
        resultView.show(dialogFragment.getChildFragmentManager(), "GameElfResultDialog");
        return resultView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        onDismissed(dialog);
    }

    private void onDismissed(DialogInterface di) {
        parentDialog.dismiss();
    }
}
