/*
 * Holds the root FrameLayout of an item_setting_divider_large_space layout, which has no id-bound
 * children, so bind only checks and casts the view it gets. Both inflate overloads create the
 * view, optionally attach it, then pass it to bind.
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

public final class ItemSettingDividerLargeSpaceBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ItemSettingDividerLargeSpaceBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSettingDividerLargeSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSettingDividerLargeSpaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_setting_divider_large_space, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSettingDividerLargeSpaceBinding bind(@NonNull View rootView) {
        // The annotation is not enforced at run time; without this check a null would pass the
        // cast and yield a holder with a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemSettingDividerLargeSpaceBinding((FrameLayout) rootView);
    }
}
