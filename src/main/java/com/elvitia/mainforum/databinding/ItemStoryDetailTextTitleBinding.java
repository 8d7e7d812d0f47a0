/*
 * Wraps the item_story_detail_text_title layout in an object holding its ConstraintLayout root,
 * two TextViews and one plain View. Either inflate overload feeds the inflated view to bind, which
 * finds the three children in order and throws naming the first one missing.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mainforum.R;

public final class ItemStoryDetailTextTitleBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvSerial;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vLine;

    /**
     * textView and textView2 share a type, so their positions alone decide which becomes tvSerial
     * and which tvTitle.
     */
    private ItemStoryDetailTextTitleBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull View view) {
        this.rootView = constraintLayout;
        this.tvSerial = textView;
        this.tvTitle = textView2;
        this.vLine = view;
    }

    @NonNull
    public static ItemStoryDetailTextTitleBinding bind(@NonNull View view) {
        // Lookups run tv_serial, tv_title, v_line; if tv_title and v_line are both absent, only
        // tv_title is reported because the chain stops there.
        int id = R.id.tv_serial;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.tv_title;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.v_line;
                // v_line is taken as a plain View, so no cast can fail for it.
                View findChildViewById = ViewBindings.findChildViewById(view, id);
                if (findChildViewById != null) {
                    return new ItemStoryDetailTextTitleBinding((ConstraintLayout) view, textView, textView2, findChildViewById);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemStoryDetailTextTitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemStoryDetailTextTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true the view is added to viewGroup
        // by hand, so viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.item_story_detail_text_title, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
