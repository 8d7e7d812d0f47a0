/*
 * Wraps a layout whose root view is itself a CustomRefreshHeader and exposes it twice, through
 * getRoot and through headerRootCustom. No child lookup takes place; bind null-checks the view and
 * casts it once, and that one reference fills both fields.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitia.basecore.ui.refresh.CustomRefreshHeader;
import com.elvitia.mainme.R;

public final class LayoutMineHeaderCustomBinding implements ViewBinding {
    @NonNull
    private final CustomRefreshHeader rootView;

    /**
     * Same object as the root, not a child view.
     */
    @NonNull
    public final CustomRefreshHeader headerRootCustom;

    private LayoutMineHeaderCustomBinding(@NonNull CustomRefreshHeader rootView,
            @NonNull CustomRefreshHeader headerRootCustom) {
        this.rootView = rootView;
        this.headerRootCustom = headerRootCustom;
    }

    @Override
    @NonNull
    public CustomRefreshHeader getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMineHeaderCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMineHeaderCustomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_mine_header_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMineHeaderCustomBinding bind(@NonNull View rootView) {
        // Checked explicitly because the @NonNull annotation does not stop a null at run time, and
        // a null cast would not throw.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // ClassCastException if the view passed in is some other type.
        CustomRefreshHeader headerRootCustom = (CustomRefreshHeader) rootView;

        return new LayoutMineHeaderCustomBinding((CustomRefreshHeader) rootView, headerRootCustom);
    }
}
