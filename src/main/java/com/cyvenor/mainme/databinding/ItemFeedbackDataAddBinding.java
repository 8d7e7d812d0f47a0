/*
 * Binds item_feedback_data_add, a FrameLayout root with a single RoundCornerImageView child, to
 * final fields. inflate builds the tree, and bind finds the child by ID before the private
 * constructor stores it with the root.
 */
package com.cyvenor.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.ui.customview.RoundCornerImageView;
import com.cyvenor.mainme.R;

public final class ItemFeedbackDataAddBinding implements ViewBinding {
    @NonNull
    public final RoundCornerImageView ivFeedbackAdd;
    @NonNull
    private final FrameLayout rootView;

    private ItemFeedbackDataAddBinding(@NonNull FrameLayout frameLayout, @NonNull RoundCornerImageView roundCornerImageView) {
        this.rootView = frameLayout;
        this.ivFeedbackAdd = roundCornerImageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemFeedbackDataAddBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passes false to LayoutInflater, so viewGroup only provides layout params; the view is
     * attached by addView only when z is true, which needs a non-null viewGroup.
     */
    @NonNull
    public static ItemFeedbackDataAddBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_feedback_data_add, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemFeedbackDataAddBinding bind(@NonNull View view) {
        // With only one lookup there is no ID-tracking variable, and the failure message uses
        // R.id.iv_feedback_add directly.
        RoundCornerImageView roundCornerImageView = (RoundCornerImageView) view.findViewById(R.id.iv_feedback_add);
        if (roundCornerImageView != null) {
            // A root that is not a FrameLayout throws ClassCastException.
            return new ItemFeedbackDataAddBinding((FrameLayout) view, roundCornerImageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_feedback_add)));
    }
}
