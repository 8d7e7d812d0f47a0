/*
 * Shows a full-screen transparent overlay with a gift's cover image and count. On a button tap it
 * flies the cover toward an anchor view elsewhere on screen, shrinking the cover and fading
 * everything else, then dismisses itself. The constructor builds the animator. onViewCreated fills
 * the views and wires the button, which measures the cover and starts the animator. Each frame
 * reads the cover and anchor rectangles, measuring the anchor lazily on the first frame. onDismiss
 * notifies the optional listener and drops the anchor references, and a dialog restored without a
 * gift closes at once.
 */
package com.velrelor.shanhai.interact.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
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

import com.velrelor.shanhai.R;
import com.velrelor.shanhai.databinding.DialogUserPrizeBinding;
import com.velrelor.shanhai.interact.bean.GameGiftBean;
import com.tencent.bugly.crashreport.CrashReport;

import app.clicks.DoubleClickUtil;
import app.common.ImageLoader2;
import cutout.CutoutHelper;
import app.util.ScreenUtil;

public class UserPrizeDialog extends DialogFragment {
    public DialogUserPrizeBinding binding;
    /**
     * Both rectangles are in global screen coordinates, and the frame code subtracts their centers
     * to get the travel distance; anchorRect is filled on the first frame and cleared on dismiss,
     * while coverRect is refilled on each tap that starts the animation.
     */
    public Rect anchorRect, coverRect;
    public View anchorView;
    @NonNull
    public GameGiftBean gift;

    public DialogInterface.OnDismissListener dismissListener;

    /**
     * Runs from 0 to 1 over 800 ms; it stays null when the no-argument constructor is used, which
     * is why onViewCreated returns before any listener can reach it.
     */
    public ValueAnimator moveAnimator;

    /**
     * Lets the content draw under the status bar by adding the layout-fullscreen flag to the
     * existing flags and making the bar transparent, and on API 28 and later also sets the
     * window's cutout mode; it needs the dialog's window, so it runs from onStart.
     */
    public void setImmersiveStatusBar() {
        Window window = getDialog().getWindow();
        View decorView = getDialog().getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            // 1: draw into the short-edge display cutout
            CutoutHelper.setCutoutMode(lp, 1);
            getDialog().getWindow().setAttributes(lp);
        }
        decorView.setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogUserPrizeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Calls the listener first, then releases the anchor view and its cached rectangle so the
     * closed dialog keeps no reference into the host's view tree.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        anchorView = null;
        anchorRect = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        setImmersiveStatusBar();
        Window win = getDialog().getWindow();
        win.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        win.setBackgroundDrawableResource(R.color.transparent);
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.TOP;
        lp.width = ScreenUtil.getScreenWidth2(getActivity());
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
    }

    /**
     * Used when the fragment manager recreates the dialog; gift and moveAnimator are left null.
     */
    public UserPrizeDialog() {
    }

    public UserPrizeDialog(@NonNull GameGiftBean gift, View anchorView) {
        this.gift = gift;
        this.anchorView = anchorView;

        this.moveAnimator = ValueAnimator.ofFloat(0, 1);
        moveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                // Any exception in a frame, such as one from a missing anchor, is printed and
                // reported to the crash reporter, so the animation keeps running and still
                // dismisses at its end.
                try {
                    if (anchorRect == null && UserPrizeDialog.this.anchorView != null) {
                        anchorRect = new Rect();
                        UserPrizeDialog.this.anchorView.getGlobalVisibleRect(anchorRect);
                    }

                    // With fraction v, the X shift is -v*dx, which is linear, while Y is
                    // ((1-v)^2.5 - 1)*dy, which moves fast early and eases at the end and so bends
                    // the path; both reach -dx and -dy at v=1, putting the cover's center on the
                    // anchor's center.
                    float value = animation.getAnimatedFraction();
                    float dx = coverRect.centerX() - anchorRect.centerX();
                    float dy = coverRect.centerY() - anchorRect.centerY();
                    // Scale falls from 1 to the anchor width over the cover width; for example, an
                    // anchor of 40 px and a cover of 200 px give a ratio of 0.2, and at v=0.5 the
                    // scale is 0.2 + 0.8*0.5 = 0.6.
                    float ratio = anchorRect.width() * 1f / coverRect.width();
                    float translationX = ((1 - value) * dx - dx);
                    float x = 1 - value;
                    float translationY = (float) ((Math.pow(x, 2.5) - 1) * dy);
                    float scale = ratio + (1 - ratio) * (1 - value);
                    binding.prizeCover.setTranslationX(translationX);
                    binding.prizeCover.setTranslationY(translationY);
                    binding.prizeCover.setScaleX(scale);
                    binding.prizeCover.setScaleY(scale);
                    // Every other child of the root fades as max(0, 1 - 1.3v), so at v=0.5 its
                    // alpha is 0.35, and it reaches 0 near v=0.77, before the cover arrives.
                    for (int i = 0; i < binding.getRoot().getChildCount(); i++) {
                        View child = binding.getRoot().getChildAt(i);
                        if (child != binding.prizeCover) {
                            child.setAlpha((float) Math.max(0, 1 - 1.3f * value));
                        }
                    }
                    binding.getRoot().invalidate();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    CrashReport.postCatchedException(throwable);
                }
            }
        });
        // Closes the dialog when the flight ends; the state-loss variant lets this happen even
        // after the host has saved its state.
        moveAnimator.setDuration(800).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restored by the fragment manager after the host was recreated, the dialog has no gift.
        if (gift == null) {
            dismissAllowingStateLoss();
            return;
        }
        // The count text comes from a format resource filled with the gift number, and the cover
        // is loaded from the gift's image URL into the view that will fly.
        binding.prizeCount.setText(getString(R.string.fallow_game_prize_add_format, gift.getGiftNum()));
        ImageLoader2.loadUrlDefault(getContext(), gift.getGiftCover(), binding.prizeCover);
        // Setting a listener makes the root clickable, so taps on empty parts of the overlay are
        // consumed by it; the handler itself only applies the double-click filter.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
            }
        });
        binding.prizeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // A second tap during the flight is ignored, so the animation cannot restart
                // midway.
                if (moveAnimator.isStarted()) {
                    return;
                }

                // The cover is measured just before the start, after layout, and its pivot is
                // placed at its center so scaling stays centered on the point that the frame code
                // moves onto the anchor.
                coverRect = new Rect();
                binding.prizeCover.getGlobalVisibleRect(coverRect);
                binding.prizeCover.setPivotX(coverRect.width() / 2f);
                binding.prizeCover.setPivotY(coverRect.height() / 2f);
                moveAnimator.start();
            }
        });
    }

    /**
     * The stored listener is called from onDismiss after the fragment's own dismiss handling.
     */
    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
