/*
 * Gives typed access to the views of the header_read_record layout: a ConstraintLayout root, the
 * RoundCornerImageView iv, the FakeBoldTextView tv_content and the TextView tv_title. Callers
 * either inflate the layout through one of the inflate overloads, which pass the new root to bind,
 * or call bind directly on a root they already hold. bind looks up the three children in a fixed
 * order and fails fast on the first one it does not find, so a constructed instance always has all
 * four references set.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mylibrary.R;

public final class HeaderReadRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundCornerImageView iv;

    @NonNull
    public final FakeBoldTextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind is the single path that creates instances, after checking every child.
     */
    private HeaderReadRecordBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundCornerImageView iv, @NonNull FakeBoldTextView tvContent,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.iv = iv;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderReadRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is detached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderReadRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the inflated root rather than the parent, which
        // bind needs; attaching is done separately below and needs a non-null parent.
        View root = inflater.inflate(R.layout.header_read_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderReadRecordBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the exception below.
        int id;
        // Lookups run in the order iv, tv_content, tv_title. For example, if iv exists but
        // tv_content does not, the break comes with id equal to R.id.tv_content, tv_title is never
        // searched, and the exception names tv_content.
        missingId: {
            id = R.id.iv;
            RoundCornerImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.tv_content;
            FakeBoldTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a layout with a different root type throws
            // ClassCastException here.
            return new HeaderReadRecordBinding((ConstraintLayout) rootView, iv, tvContent, tvTitle);
        }
        // Reached only through a break; getResourceName turns id into its readable name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
