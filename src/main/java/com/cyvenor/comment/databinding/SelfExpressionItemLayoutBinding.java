/*
 * Binds the self_expression_item layout, a RelativeLayout holding two ImageViews: one for the
 * picture and one for a selection marker. The inflate overloads build the view tree detached,
 * optionally attach it, and then hand the root to bind. bind finds both images by id and throws
 * with the resource name of whichever one is absent.
 */
package com.cyvenor.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.comment.R;

public final class SelfExpressionItemLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivSelect;

    private SelfExpressionItemLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivImage, @NonNull ImageView ivSelect) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivSelect = ivSelect;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelfExpressionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelfExpressionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching keeps root as the inflated RelativeLayout but still
        // lets the XML layout params be built for that parent type.
        View root = inflater.inflate(R.layout.self_expression_item_layout, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelfExpressionItemLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // ivImage is looked up before ivSelect, so if both are missing the exception names
        // ivImage.
        missingId: {
            id = R.id.ivImage;
            ImageView ivImage = (ImageView) rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ivSelect;
            ImageView ivSelect = (ImageView) rootView.findViewById(id);
            if (ivSelect == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new SelfExpressionItemLayoutBinding((RelativeLayout) rootView, ivImage, ivSelect);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
