/*
 * Shows a supplied fragment inside a Material bottom sheet dialog that asks to expand on open and
 * closes as soon as it is collapsed or hidden. The constructor fixes the content fragment, the
 * window dim amount and whether the sheet is sized to two thirds of the screen; the last two
 * survive recreation through the saved state bundle. onViewCreated adds the content fragment to
 * the inflated layout, onStart styles the sheet and attaches a behavior callback, and a post
 * delayed by 50 ms then expands the sheet once onStart has cached the behavior. State and slide
 * changes are forwarded to an optional SheetListener.
 */
package com.cyvenor.feedbase.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.cyvenor.feedbase.R;

import lib.common.base.util.LogUtils;

/**
 * 底部弹出面板，内容由传入的 Fragment 填充
 * <p>
 * 使用：
 * BaseFullBottomSheetFragment sheetFragment = new BaseFullBottomSheetFragment(new XxBaseFragment());
 */
public class BaseFullBottomSheetFragment extends BottomSheetDialogFragment {

    private View rootView;
    private Context context;
    private SheetListener listener;
    /**
     * Cached from the sheet view in onStart, where the identity check keeps a repeated onStart
     * from attaching a second callback; the delayed expand in onViewCreated reads it.
     */
    private BottomSheetBehavior behavior;
    /**
     * Null when built by the no-argument constructor, in which case onViewCreated adds nothing.
     */
    private Fragment contentFragment;
    /**
     * Window dim applied in onStart; the 0 passed by the shorter constructors leaves the content
     * behind the sheet undimmed.
     */
    private float dimAmount;
    /**
     * When true the sheet height is forced to getSheetHeight(); when false the layout's own height
     * is kept.
     */
    private boolean full;

    /**
     * Defaults to no dimming and two-thirds sizing.
     */
    public BaseFullBottomSheetFragment(Fragment contentFragment) {
        this(contentFragment, 0, true);
    }

    /**
     * Used by the system when the fragment is recreated; the content fragment is restored
     * by the child fragment manager.
     */
    public BaseFullBottomSheetFragment() {
        this(null, 0, true);
    }

    public BaseFullBottomSheetFragment(Fragment contentFragment, float dimAmount, boolean full) {
        this.contentFragment = contentFragment;
        this.dimAmount = dimAmount;
        this.full = full;
    }


    /**
     * 面板高度：屏幕高度的三分之二
     */
    public int getSheetHeight() {
        // Subtracts a third rounded down instead of taking two thirds, so any remainder stays in
        // the sheet: a 2400 px screen gives 2400 - 800 = 1600, and 2401 px gives 2401 - 800 =
        // 1601.
        return (getResources().getDisplayMetrics().heightPixels) -
                (getResources().getDisplayMetrics().heightPixels / 3);
    }

    public void setListener(SheetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved values override the constructor's, which matters because recreation goes through
        // the no-argument constructor with dim 0 and full true. The keys must match those written
        // in onSaveInstanceState.
        if (savedInstanceState != null) {
            dimAmount = savedInstanceState.getFloat("dimAmount", dimAmount);
            full = savedInstanceState.getBoolean("full", full);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only these two settings are written; contentFragment is not part of the bundle.
        outState.putFloat("dimAmount", dimAmount);
        outState.putBoolean("full", full);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Log.e("TAG", "onCreateDialog: ");
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog instanceof BottomSheetDialog) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
            // With this set, dismiss() slides the sheet down before the dialog closes instead of
            // closing it at once.
            bottomSheetDialog.setDismissWithAnimation(true);
        }
        return dialog;
    }


    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        //取消时不做处理
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getContext();
        Log.e("TAG", "onCreateView: ");
        // Inflated without attaching to the container; the layout must contain
        // fl_content_container, which onViewCreated fills with the content fragment.
        rootView = inflater.inflate(R.layout.layout_bottomsheet, container, false);
        initView();
        setupContentView(rootView);
        return rootView;
    }

    private void initView() {
    }

    private void setupContentView(View rootView) {

    }


    @Override
    public void onStart() {
        Log.e("TAG", "onStart: ");
        super.onStart();
        // The dialog exists by this point; the cast relies on onCreateDialog returning the
        // BottomSheetDialog that BottomSheetDialogFragment creates.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog != null) {

            // Clearing the container's background leaves the inflated layout to supply what is
            // visible.
            dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


            dialog.getWindow().setDimAmount(dimAmount);

            // Looked up again through the delegate to get a typed FrameLayout; if it is missing,
            // the method stops after styling the window.
            FrameLayout bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
            if (bottomSheet == null) {
                return;
            }
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            if (full) {
                layoutParams.height = getSheetHeight();
            }
            bottomSheet.setLayoutParams(layoutParams);
            // from() returns the behavior already attached to this view, so on a repeated onStart
            // for the same sheet the comparison is false and no second callback is registered.
            if (behavior != BottomSheetBehavior.from(bottomSheet)) {
                behavior = BottomSheetBehavior.from(bottomSheet);
                // With a peek height of 0 the collapsed state shows nothing, and the callback
                // below treats collapsing like hiding by dismissing.
                behavior.setPeekHeight(0);
                behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        // 收起或隐藏时直接关闭面板
                        if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            // Runs before the listener is told, so the listener receives
                            // STATE_COLLAPSED or STATE_HIDDEN while dismissal is already under
                            // way.
                            dismiss();
                        }
                        if (listener != null) {
                            listener.onStateChanged2(bottomSheet, newState);
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                        LogUtils.log("testfeed", "onSlide:" + slideOffset);
                        if (listener != null) {
                            // moveY scales the two-thirds height by the offset even when full is
                            // false: at 1600 px and an offset of 0.5 it reports 800.
                            listener.onSlide2(bottomSheet, slideOffset, getSheetHeight() * slideOffset);
                        }
                    }
                });
            }

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.log("testfeed", "onViewCreated");

        if (contentFragment != null) {
            // Added under the tag "tag"; commitAllowingStateLoss lets the add go through even
            // after state has been saved.
            getChildFragmentManager().beginTransaction().add(R.id.fl_content_container, contentFragment, "tag").commitAllowingStateLoss();
        }
        // onStart, where behavior is set, runs after onViewCreated, so the expand is posted 50 ms
        // later; if behavior is still null then, the sheet keeps its initial state.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (behavior != null) {
                    LogUtils.log("testfeed", "behavior.setState(BottomSheetBehavior.STATE_EXPANDED);");
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        }, 50);


    }

    /**
     * Optional observer set through setListener; each call comes from the behavior callback after
     * its own handling.
     */
    public interface SheetListener {

        void onStateChanged2(View bottomSheet, int newState);

        /**
         * moveY is getSheetHeight() times slideOffset, in pixels.
         */
        void onSlide2(View sheetLayout, float slideOffset, float moveY);

    }
}
