/*
 * Gives typed access to a layout whose root is a MineTwoLevelHeader; bind casts that root once and
 * stores the reference both as rootView and as headerRootTwoLevel, so the two are one view.
 * inflate creates the view, attaches it to parent only on request, then defers to bind.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitia.mainme.R;
import com.elvitia.mylibrary.view.MineTwoLevelHeader;

public final class LayoutMineHeaderTwoLevelBinding implements ViewBinding {
    @NonNull
    private final MineTwoLevelHeader rootView;

    /**
     * Identical reference to the root returned by getRoot.
     */
    @NonNull
    public final MineTwoLevelHeader headerRootTwoLevel;

    private LayoutMineHeaderTwoLevelBinding(@NonNull MineTwoLevelHeader rootView,
            @NonNull MineTwoLevelHeader headerRootTwoLevel) {
        this.rootView = rootView;
        this.headerRootTwoLevel = headerRootTwoLevel;
    }

    @Override
    @NonNull
    public MineTwoLevelHeader getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMineHeaderTwoLevelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMineHeaderTwoLevelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to addView below, so attachToParent true with a null parent throws a
        // NullPointerException there.
        View root = inflater.inflate(R.layout.layout_mine_header_two_level, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMineHeaderTwoLevelBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a MineTwoLevelHeader throws ClassCastException here.
        MineTwoLevelHeader headerRootTwoLevel = (MineTwoLevelHeader) rootView;

        return new LayoutMineHeaderTwoLevelBinding((MineTwoLevelHeader) rootView,
                headerRootTwoLevel);
    }
}
