/*
 * Binds the recommend banner layout, whose root is a LinearLayout that is also exposed as llRoot.
 * No children are looked up, so bind succeeds for any non-null LinearLayout root.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitia.mylibrary.R;

public final class ItemAntiqueRecommendBannerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llRoot;

    private ItemAntiqueRecommendBannerBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llRoot) {
        this.rootView = rootView;
        this.llRoot = llRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAntiqueRecommendBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAntiqueRecommendBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params; addView attaches the view below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_antique_recommend_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAntiqueRecommendBannerBinding bind(@NonNull View rootView) {
        // A null root is rejected here; the casts below would accept null and leave both fields
        // null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // llRoot and rootView end up as the same object.
        LinearLayout llRoot = (LinearLayout) rootView;

        return new ItemAntiqueRecommendBannerBinding((LinearLayout) rootView, llRoot);
    }
}
