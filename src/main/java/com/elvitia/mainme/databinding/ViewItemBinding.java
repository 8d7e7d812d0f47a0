/*
 * Binds a view_item layout with a RelativeLayout root to typed fields for three image views and
 * one name text view. Each inflate overload ends in bind, which resolves ivLook, ivPlatform,
 * ivShowAntique and tvName in that order, returns a holder only if all four are present, and
 * otherwise throws naming the first absent id.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mainme.R;

public final class ViewItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivLook;

    @NonNull
    public final ImageView ivPlatform;

    @NonNull
    public final ImageView ivShowAntique;

    @NonNull
    public final TextView tvName;

    private ViewItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLook,
            @NonNull ImageView ivPlatform, @NonNull ImageView ivShowAntique,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivLook = ivLook;
        this.ivPlatform = ivPlatform;
        this.ivShowAntique = ivShowAntique;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent, if any, only decides layout params, and the addView
        // below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.view_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the first missing one can be reported.
        int id;
        missingId: {
            id = R.id.iv_look;
            // findChildViewById is generic, so its result is cast to ImageView on assignment; a
            // view with this id of another type throws ClassCastException here rather than
            // returning null.
            ImageView ivLook = ViewBindings.findChildViewById(rootView, id);
            if (ivLook == null) {
                break missingId;
            }

            id = R.id.iv_platform;
            ImageView ivPlatform = ViewBindings.findChildViewById(rootView, id);
            if (ivPlatform == null) {
                break missingId;
            }

            id = R.id.iv_show_antique;
            ImageView ivShowAntique = ViewBindings.findChildViewById(rootView, id);
            if (ivShowAntique == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException unless bind was handed the RelativeLayout
            // itself.
            return new ViewItemBinding((RelativeLayout) rootView, ivLook, ivPlatform, ivShowAntique,
                    tvName);
        }
        // The id left from the failed lookup is turned into a package:type/name string; for
        // example, a missing tv_name after all three images were found reports that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
