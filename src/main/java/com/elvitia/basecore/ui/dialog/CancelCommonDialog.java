/*
 * Bottom confirm dialog built through its Builder. build copies the listener, texts and colours
 * into public fields, and onCreateView binds them to the inflated layout and wires the taps.
 * onStart then pins the window to the screen bottom at full width. With no listener set, the taps
 * still dismiss.
 */
package com.elvitia.basecore.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.elvitia.basecore.R;
import com.elvitia.basecore.databinding.DialogCancelFollowBinding;

import app.callback.LifecycleCallback;
import app.clicks.DoubleClickUtil;

/**
 * Bottom dialog that confirms an unfollow. A subtitle tap confirms (onStart3), a title tap
 * declines (onStop2), and each then dismisses; tv_cancel only dismisses.
 */
public class CancelCommonDialog extends DialogFragment {

    public LifecycleCallback listener;
    public String title;
    public String subtitle;
    public int titleColor;
    public int subtitleColor;

    public CancelCommonDialog() {
    }

    /**
     * Copies each builder field once, so builder setters called after build do not reach this
     * dialog.
     */
    public CancelCommonDialog(Builder builder) {
        this.listener = builder.listener;
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.titleColor = builder.titleColor;
        this.subtitleColor = builder.subtitleColor;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogCancelFollowBinding binding = DialogCancelFollowBinding.inflate(inflater, container, false);
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
        binding.tvTitle.setText(title);
        binding.tvSubtitle.setText(subtitle);
        // A colour of 0 keeps the layout's own text colour. That happens with the no-argument
        // constructor, while the Builder starts the title at black and the subtitle at gray.
        if (titleColor != 0) {
            binding.tvTitle.setTextColor(titleColor);
        }
        if (subtitleColor != 0) {
            binding.tvSubtitle.setTextColor(subtitleColor);
        }
        // The double-click check runs first, so a quick second tap neither reports to the listener
        // again nor dismisses a second time.
        binding.tvSubtitle.setOnClickListener(v -> {
            if (DoubleClickUtil.isFastDoubleClick()) {
                return;
            }
            if (listener != null) {
                listener.onStart3();
            }
            dismiss();
        });
        binding.tvTitle.setOnClickListener(v -> {
            if (DoubleClickUtil.isFastDoubleClick()) {
                return;
            }
            if (listener != null) {
                listener.onStop2();
            }
            dismiss();
        });
        // Cancel has no double-click check and skips the listener, so neither onStart3 nor onStop2
        // runs.
        binding.tvCancel.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    /**
     * The window changes come after super.onStart has shown the dialog. A transparent background
     * lets the layout's own shape show at the edges.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Only the listener is required. Each setter returns the builder for chaining, and a title or
     * subtitle left unset stays null.
     */
    public static class Builder {
        public LifecycleCallback listener;
        public String title;
        public String subtitle;
        public int titleColor = Color.BLACK;
        public int subtitleColor = Color.GRAY;

        public Builder(LifecycleCallback listener) {
            this.listener = listener;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setSubtitleColor(int subtitleColor) {
            this.subtitleColor = subtitleColor;
            return this;
        }

        public CancelCommonDialog build() {
            return new CancelCommonDialog(this);
        }
    }
}
