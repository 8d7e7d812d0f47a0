/*
 * Binds a layout made of one TextView, exposing it both as the root and as tvLabel. bind performs
 * no lookups, so it succeeds for any non-null TextView and fails otherwise.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitia.mylibrary.R;

public final class ItemAntiqueLabelLabelBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvLabel;

    private ItemAntiqueLabelLabelBinding(@NonNull TextView rootView, @NonNull TextView tvLabel) {
        this.rootView = rootView;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAntiqueLabelLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAntiqueLabelLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater only borrows parent for layout params; addView below attaches it, and needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_antique_label_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAntiqueLabelLabelBinding bind(@NonNull View rootView) {
        // A null root is rejected here because the casts below would accept null and store it in
        // both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view class throws ClassCastException at this cast.
        TextView tvLabel = (TextView) rootView;

        return new ItemAntiqueLabelLabelBinding((TextView) rootView, tvLabel);
    }
}
