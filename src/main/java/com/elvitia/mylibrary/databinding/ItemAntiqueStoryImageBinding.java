/*
 * Binds an item layout with an image, a shadow, a number text, title and description texts, and a
 * nested bottom row bound through ItemAntiqueStoryBottomBinding. Callers either inflate through
 * the overloads or pass an existing view to bind. bind casts the root to ConstraintLayout first,
 * then resolves each child in order and builds the nested bottom binding when it reaches
 * ll_bottom. Any missing view stops the build with a NullPointerException naming it, and the
 * fields stay fixed for the life of the binding.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mylibrary.R;

public final class ItemAntiqueStoryImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * clRoot and rootView refer to the same object, so the root is available through this public
     * field as well as through getRoot.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final RoundCornerImageView ivImage;

    @NonNull
    public final View ivShadow;

    @NonNull
    public final ItemAntiqueStoryBottomBinding llBottom;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvTitle;

    private ItemAntiqueStoryImageBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull ConstraintLayout clRoot, @NonNull RoundCornerImageView ivImage,
                                         @NonNull View ivShadow, @NonNull ItemAntiqueStoryBottomBinding llBottom,
                                         @NonNull TextView tvDesc, @NonNull TextView tvNum, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.ivImage = ivImage;
        this.ivShadow = ivShadow;
        this.llBottom = llBottom;
        this.tvDesc = tvDesc;
        this.tvNum = tvNum;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAntiqueStoryImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAntiqueStoryImageBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters during inflation, and addView attaches the
        // view afterwards, which requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_antique_story_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAntiqueStoryImageBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the error.
        int id;
        missingId:
        {
            // The root view itself is the clRoot layout.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.iv_image;
            RoundCornerImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_shadow;
            View ivShadow = ViewBindings.findChildViewById(rootView, id);
            if (ivShadow == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            View llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }
            // The nested bind checks its own ten views and casts ll_bottom to ConstraintLayout. A
            // failure there throws from inside that bind, with that layout's id in the message.
            ItemAntiqueStoryBottomBinding binding_llBottom = ItemAntiqueStoryBottomBinding.bind(llBottom);

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // tv_num is checked after the nested bottom binding, so a fault in ll_bottom is
            // reported before a missing tv_num.
            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // This second cast of rootView cannot fail here, because the same cast already
            // succeeded at the top of the block.
            return new ItemAntiqueStoryImageBinding((ConstraintLayout) rootView, clRoot, ivImage, ivShadow,
                    binding_llBottom, tvDesc, tvNum, tvTitle);
        }
        // id still holds the last id assigned before the break, so the message names the first
        // view that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
