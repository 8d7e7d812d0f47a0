/*
 * Binds item_feedback_data_normal, a FrameLayout root with two children, to final fields. inflate
 * builds the tree and hands it to bind, which checks each child in turn and only then calls the
 * private constructor, so every field is non-null.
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

public final class ItemFeedbackDataNormalBinding implements ViewBinding {
    /**
     * Held as a plain View, so bind does no cast and accepts any view type at this ID.
     */
    @NonNull
    public final View ivFeedbackDelete;
    @NonNull
    public final RoundCornerImageView ivFeedbackImg;
    @NonNull
    private final FrameLayout rootView;

    private ItemFeedbackDataNormalBinding(@NonNull FrameLayout frameLayout, @NonNull View view, @NonNull RoundCornerImageView roundCornerImageView) {
        this.rootView = frameLayout;
        this.ivFeedbackDelete = view;
        this.ivFeedbackImg = roundCornerImageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemFeedbackDataNormalBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater never attaches; addView runs only when z is true, and viewGroup must then be
     * non-null.
     */
    @NonNull
    public static ItemFeedbackDataNormalBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_feedback_data_normal, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemFeedbackDataNormalBinding bind(@NonNull View view) {
        // i follows the lookup order, so if iv_feedback_delete is found but iv_feedback_img is
        // missing, the exception names iv_feedback_img.
        int i = R.id.iv_feedback_delete;
        View findViewById = view.findViewById(R.id.iv_feedback_delete);
        if (findViewById != null) {
            i = R.id.iv_feedback_img;
            RoundCornerImageView roundCornerImageView = (RoundCornerImageView) view.findViewById(R.id.iv_feedback_img);
            if (roundCornerImageView != null) {
                return new ItemFeedbackDataNormalBinding((FrameLayout) view, findViewById, roundCornerImageView);
            }
        }
        // Only the first missing ID appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
