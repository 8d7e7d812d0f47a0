/*
 * Binds the item_forum_hor_image layout, whose root is a single RoundCornerImageView, so the
 * binding exposes only getRoot and bind does no id lookups.
 */
package com.cyvenor.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.ui.customview.RoundCornerImageView;
import com.cyvenor.mainforum.R;

public final class ItemForumHorImageBinding implements ViewBinding {
    @NonNull
    private final RoundCornerImageView rootView;

    private ItemForumHorImageBinding(@NonNull RoundCornerImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RoundCornerImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemForumHorImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemForumHorImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached; attaching, when requested, requires a non-null parent.
        View root = inflater.inflate(R.layout.item_forum_hor_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemForumHorImageBinding bind(@NonNull View rootView) {
        // Guards against null explicitly, because casting null would otherwise succeed and leave
        // rootView null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RoundCornerImageView throws ClassCastException here.
        return new ItemForumHorImageBinding((RoundCornerImageView) rootView);
    }
}
