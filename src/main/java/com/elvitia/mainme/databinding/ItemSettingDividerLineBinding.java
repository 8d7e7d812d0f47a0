/*
 * Holds the root FrameLayout of an item_setting_divider_line layout; with no child views to look
 * up, bind just verifies and casts the view, and getRoot returns that same frame.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitia.mainme.R;

public final class ItemSettingDividerLineBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ItemSettingDividerLineBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSettingDividerLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSettingDividerLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is honoured by addView below rather than by the inflater, so a true flag
        // with a null parent throws there.
        View root = inflater.inflate(R.layout.item_setting_divider_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSettingDividerLineBinding bind(@NonNull View rootView) {
        // Casting null does not throw, so this explicit check is what stops a null root from being
        // wrapped.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A non-FrameLayout root fails here with ClassCastException.
        return new ItemSettingDividerLineBinding((FrameLayout) rootView);
    }
}
