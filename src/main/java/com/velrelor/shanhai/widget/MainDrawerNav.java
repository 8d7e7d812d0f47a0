/*
 * A side drawer that inflates its layout into itself and wires three bottom rows to fixed routes.
 * Every row click goes through open, which drops a click that DoubleClickUtil reports as too fast
 * and otherwise asks ARouter to navigate using this view's context. setTaskStarter only keeps the
 * given builder in a field.
 */
package com.velrelor.shanhai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrelor.shanhai.databinding.LayoutMainDrawerNavBinding;

import app.clicks.DoubleClickUtil;
import app.common.task.TaskRequestBuilder;

/**
 * The main screen's side drawer: its bottom row opens scan, settings and feedback.
 */
public class MainDrawerNav extends FrameLayout {

    public LayoutMainDrawerNavBinding binding;
    public TaskRequestBuilder taskStarter;

    public MainDrawerNav(@NonNull Context context) {
        this(context, null);
    }

    public MainDrawerNav(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainDrawerNav(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this frame with attach set to true makes the binding's root a child of this
        // view, so the drawer shows the layout without a separate addView.
        binding = LayoutMainDrawerNavBinding.inflate(LayoutInflater.from(context), this, true);
        binding.llDrawerNavBottomScan.setOnClickListener(v -> open("/app/scan"));
        binding.llDrawerNavBottomSetting.setOnClickListener(v -> open("/me/setting"));
        binding.llDrawerNavBottomFeedback.setOnClickListener(v -> open("/me/feedback"));
    }

    /**
     * Shared by every row: a second tap that comes soon after the first returns before a route is
     * built, so a double tap opens one screen, not two.
     */
    public final void open(String path) {
        if (DoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        // The view's own context is passed, so the route starts from the screen that hosts the
        // drawer.
        ARouter.getInstance().build(path).navigation(getContext());
    }

    /**
     * The requests of the drawer run on the opening screen's task starter.
     */
    public void setTaskStarter(TaskRequestBuilder taskStarter) {
        this.taskStarter = taskStarter;
    }
}
