/*
 * Shows a caller-supplied fragment inside a Material bottom-sheet dialog. The factories set the
 * content fragment, dim amount and height options in fields. onCreateView inflates
 * layout_bottomsheet, and onViewCreated adds the content fragment into its container and schedules
 * an expand. onStart makes the sheet background transparent, applies the dim and height, and
 * attaches a behavior callback. That callback dismisses the dialog when the sheet hides or
 * collapses and forwards state and slide events to an optional SheetCallback. The behavior field
 * links onStart to the delayed expand.
 */
package com.elvitia.feedbase.ui;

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
import com.elvitia.feedbase.R;

import app.util.Logger;

/**
 * 通用的 BottomSheetDialogFragment
 */
public class BaseFullBottomSheetFragment extends BottomSheetDialogFragment {

    private Context context;

    // 外面传进来的普通内容 Fragment
    private Fragment contentFragment;
    // 内容加载到的容器
    private View contentView;

    private BottomSheetBehavior behavior;


    // 遮罩层
    private float dimAmount = 0;

    private boolean fullHeight = false;

    /**
     * Sheet height in pixels. Zero or less means no fixed height. A positive value also stops
     * onStart from attaching the behavior callback.
     */
    private int fixedHeight;

    /**
     * Returns fixedHeight when it is positive, otherwise two thirds of the screen height using
     * integer division; for example, 2400 px gives 2400 - 800 = 1600 px.
     */
    public int getSheetHeight(){
        if(fixedHeight > 0){
            return fixedHeight;
        }
        return getResources().getDisplayMetrics().heightPixels - (getResources().getDisplayMetrics().heightPixels / 3);
    }



    /**
     * Full-height sheet with no dimming. The content fragment and options are held only in this
     * instance's fields.
     */
    public static BaseFullBottomSheetFragment newInstance(Fragment dataFragment) {
        BaseFullBottomSheetFragment fragment = new BaseFullBottomSheetFragment();
        fragment.contentFragment = dataFragment;
        fragment.dimAmount = 0;
        fragment.fullHeight = true;
        return fragment;
    }

    public static BaseFullBottomSheetFragment newInstanceWithDim(Fragment dataFragment, float dimAmount, boolean fullHeight){
        BaseFullBottomSheetFragment fragment = new BaseFullBottomSheetFragment();
        fragment.contentFragment = dataFragment;
        fragment.dimAmount = dimAmount;
        fragment.fullHeight = fullHeight;
        return fragment;
    }

    /**
     * Dims the background by half and sets fullHeight so that onStart applies the given height. A
     * positive height also skips the behavior setup, so behavior stays null and the delayed expand
     * does nothing.
     */
    public static BaseFullBottomSheetFragment newInstanceWithHeight(Fragment dataFragment, int height){
        BaseFullBottomSheetFragment fragment = new BaseFullBottomSheetFragment();
        fragment.contentFragment = dataFragment;
        fragment.dimAmount = 0.5f;
        fragment.fullHeight = true;
        fragment.fixedHeight = height;
        return fragment;
    }


    private SheetCallback callback;
    public void setCallback(SheetCallback callback){
        this.callback = callback;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Log.e("TAG", "onCreateDialog: " );
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // 关闭时使用动画
        if (dialog instanceof BottomSheetDialog) {
            ((BottomSheetDialog) dialog).setDismissWithAnimation(true);
        }
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getContext();
        Log.e("TAG", "onCreateView: " );
        // The layout must contain fl_content_container, because onViewCreated adds the content
        // fragment under that id.
        contentView = inflater.inflate(R.layout.layout_bottomsheet, container, false);

        setupLayout();
        setupContent(contentView);

        return contentView;
    }

    @Override
    public void onStart() {
        Log.e("TAG", "onStart: " );
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();

        if (dialog != null) {
            // 背景透明
            dialog.getWindow().findViewById(R.id.design_bottom_sheet)
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 设置遮罩
            dialog.getWindow().setDimAmount(dimAmount);
            //获取根部局
            FrameLayout bottomSheet = (FrameLayout) dialog.getDelegate().
                    findViewById(R.id.design_bottom_sheet);

            if ( bottomSheet != null) {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
                if(fullHeight){
                    // Only fullHeight sheets get a set height. Others keep the layout params the
                    // library gave them.
                    layoutParams.height = getSheetHeight();
                }
                bottomSheet.setLayoutParams(layoutParams);

                // onStart runs each time the sheet becomes visible again. The check keeps the
                // callback from being added more than once to the same sheet; a new sheet gets its own.
                if(behavior != BottomSheetBehavior.from(bottomSheet) && fixedHeight <= 0){
                    // behavior is shared with the delayed runnable in onViewCreated, which expands
                    // the sheet only once this has been assigned.
                    behavior = BottomSheetBehavior.from(bottomSheet);
                    // With a peek height of zero, a collapsed sheet is fully off screen, so
                    // collapsed is handled like hidden below.
                    behavior.setPeekHeight(0); // 高度
                    behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(@NonNull View bottomSheet, int newState) {
                            if (newState == BottomSheetBehavior.STATE_HIDDEN ||
                                    newState == BottomSheetBehavior.STATE_COLLAPSED) {

                                // The dialog is dismissed first, and the new state is still
                                // forwarded to the callback afterwards.
                                dismiss(); // 底部收起时兜底关闭
                            }
                            if (callback != null){
                                callback.onSheetStateChanged(bottomSheet, newState);
                            }
                        }

                        @Override
                        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                            Logger.log("testwxy", "onSlide:" + slideOffset);
                            if (callback != null){
                                // The third argument is the offset times the sheet height; for
                                // example, 0.5 × 1600 = 800 px.
                                callback.onSheetSlide(bottomSheet, slideOffset, slideOffset * getSheetHeight());
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // 取消时不做任何处理
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.log("testwxy", "onViewCreated");
        try {
            // 加载真正内容 Fragment
            if (contentFragment != null) {
                // The add goes ahead even if the host state has already been saved. The content
                // goes into the layout's container under the tag "tag".
                getChildFragmentManager()
                        .beginTransaction()
                        .add(R.id.fl_content_container, contentFragment, "tag")
                        .commitAllowingStateLoss();
            }
            // onStart runs after this method, so behavior is usually still null here. The 100 ms
            // delay gives onStart time to assign it, and the expand is skipped if it is still
            // null.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (behavior != null) {
                        Logger.log("testwxy", "behavior.setState(BottomSheetBehavior.STATE_EXPANDED);");
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }
            }, 100);
        } catch (Throwable throwable) {
            // Any throwable from the transaction or the scheduling is printed and swallowed, so
            // view creation continues.
            throwable.printStackTrace();
        }
    }

    private void setupLayout() {
    }

    private void setupContent(View view) {
    }

    /**
     * Receives sheet events only while onStart's behavior callback is attached, so it gets none
     * for sheets with a fixed height.
     */
    public interface SheetCallback{
        void onSheetSlide(@NonNull View bottomSheet, float slideOffset, float sheetHeight);
        void onSheetStateChanged(@NonNull View bottomSheet, int newState);
    }
}
