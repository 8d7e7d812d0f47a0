/*
 * Gives typed access to the root FrameLayout of an item_setting_divider_space layout; inflate
 * builds the view and defers to bind, which only null-checks and casts it because the layout
 * exposes no child ids.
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

public final class ItemSettingDividerSpaceBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ItemSettingDividerSpaceBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSettingDividerSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, layout attributes set on the root in XML are dropped, since the
        // inflater has no parent to create layout params for them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSettingDividerSpaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_setting_divider_space, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSettingDividerSpaceBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // ClassCastException here if the root is not a FrameLayout.
        return new ItemSettingDividerSpaceBinding((FrameLayout) rootView);
    }
}
