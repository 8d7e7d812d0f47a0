/*
 * Gives typed access to the item_alllib_material_float_tag layout: a ConstraintLayout root, the
 * RoundCornerImageView iv_image and the TextView tv_title. Both inflate overloads hand the fresh
 * root to bind, which finds the two children by ID and throws on the first one missing. This means
 * a returned instance never carries a null view.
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

public final class ItemAlllibMaterialFloatTagBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundCornerImageView ivImage;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, once both children have been found.
     */
    private ItemAlllibMaterialFloatTagBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundCornerImageView ivImage, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAlllibMaterialFloatTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlllibMaterialFloatTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so that it returns the layout root itself; when
        // attachToParent is true the root is added to parent afterwards, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.item_alllib_material_float_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlllibMaterialFloatTagBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the exception below.
        int id;
        // Each lookup first stores its ID in id. If iv_image is missing, the break happens with id
        // equal to R.id.iv_image and tv_title is never looked up.
        missingId: {
            id = R.id.iv_image;
            RoundCornerImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casting the root requires the layout's top view to be a ConstraintLayout.
            return new ItemAlllibMaterialFloatTagBinding((ConstraintLayout) rootView, ivImage,
                    tvTitle);
        }
        // Builds the message from the ID that failed, turned into its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
