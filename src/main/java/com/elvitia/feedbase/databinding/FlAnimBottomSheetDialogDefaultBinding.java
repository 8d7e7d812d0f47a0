/*
 * View binding for a layout whose root is a FrameLayout with no other bound children. inflate
 * builds the view and bind wraps it. The root is exposed both by getRoot and as
 * flAnimBottomSheetDialogRoot.
 */
package com.elvitia.feedbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitia.feedbase.R;

public final class FlAnimBottomSheetDialogDefaultBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout flAnimBottomSheetDialogRoot;

    private FlAnimBottomSheetDialogDefaultBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flAnimBottomSheetDialogRoot) {
        this.rootView = rootView;
        this.flAnimBottomSheetDialogRoot = flAnimBottomSheetDialogRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FlAnimBottomSheetDialogDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlAnimBottomSheetDialogDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself. When attachToParent is true the root is
        // added by hand, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.fl_anim_bottom_sheet_dialog_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlAnimBottomSheetDialogDefaultBinding bind(@NonNull View rootView) {
        // The root is the only bound view, so the same FrameLayout fills both fields. A null root
        // throws a NullPointerException naming rootView.
        if (rootView != null) {
            FrameLayout frameLayout = (FrameLayout) rootView;
            return new FlAnimBottomSheetDialogDefaultBinding((FrameLayout) rootView, frameLayout);
        }
        throw new NullPointerException("rootView");
    }
}
