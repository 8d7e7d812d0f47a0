/*
 * Gives typed access to the item_alllib_museum_pick_empty layout: the ConstraintLayout root, also
 * exposed as cpListItem, and the EmptyView empty_view. The inflate overloads pass the new root to
 * bind. bind casts the root for cpListItem and searches only for empty_view, so that is the one
 * view whose absence makes it throw.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.EmptyView;
import com.elvitia.mylibrary.R;

public final class ItemAlllibMuseumPickEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cpListItem;

    @NonNull
    public final EmptyView emptyView;

    /**
     * Only bind calls this; rootView and cpListItem are the same object.
     */
    private ItemAlllibMuseumPickEmptyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cpListItem, @NonNull EmptyView emptyView) {
        this.rootView = rootView;
        this.cpListItem = cpListItem;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAlllibMuseumPickEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the view with no parent and without attaching it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlllibMuseumPickEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach so that it returns the layout root; attaching happens
        // afterwards and needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_alllib_museum_pick_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlllibMuseumPickEmptyBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the exception below.
        int id;
        missingId: {
            // cpListItem is the root itself, so it can never be missing; a root that is not a
            // ConstraintLayout throws ClassCastException here instead.
            ConstraintLayout cpListItem = (ConstraintLayout) rootView;

            // This is the only lookup, so whenever the exception below is thrown, id is
            // R.id.empty_view.
            id = R.id.empty_view;
            EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            return new ItemAlllibMuseumPickEmptyBinding((ConstraintLayout) rootView, cpListItem,
                    emptyView);
        }
        // Converts the ID into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
