/*
 * Binds a view_me_intro layout: a ConstraintLayout root holding an image view ic, an
 * EllipsizeIntroTextView viewMeContent and a text view viewMeIconEdit. inflate creates and
 * optionally attaches the view, then bind resolves the three children in that order, returning a
 * holder only when all exist and throwing with the first missing id otherwise.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mainme.R;
import com.elvitia.mylibrary.view.EllipsizeIntroTextView;

public final class ViewMeIntroBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ic;

    @NonNull
    public final EllipsizeIntroTextView viewMeContent;

    @NonNull
    public final TextView viewMeIconEdit;

    private ViewMeIntroBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ic,
            @NonNull EllipsizeIntroTextView viewMeContent, @NonNull TextView viewMeIconEdit) {
        this.rootView = rootView;
        this.ic = ic;
        this.viewMeContent = viewMeContent;
        this.viewMeIconEdit = viewMeIconEdit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMeIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMeIntroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is handled by addView below, not by the inflater, so parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.view_me_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMeIntroBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the first missing one can be reported.
        int id;
        missingId: {
            id = R.id.ic;
            ImageView ic = ViewBindings.findChildViewById(rootView, id);
            if (ic == null) {
                break missingId;
            }

            id = R.id.view_me_content;
            // The generic lookup casts on assignment, so a view with this id that is a plain
            // TextView rather than an EllipsizeIntroTextView throws ClassCastException here.
            EllipsizeIntroTextView viewMeContent = ViewBindings.findChildViewById(rootView, id);
            if (viewMeContent == null) {
                break missingId;
            }

            id = R.id.view_me_icon_edit;
            TextView viewMeIconEdit = ViewBindings.findChildViewById(rootView, id);
            if (viewMeIconEdit == null) {
                break missingId;
            }

            // ClassCastException if the root handed in is not a ConstraintLayout.
            return new ViewMeIntroBinding((ConstraintLayout) rootView, ic, viewMeContent,
                    viewMeIconEdit);
        }
        // After a break, id names the lookup that failed; getResourceName renders it as
        // package:type/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
