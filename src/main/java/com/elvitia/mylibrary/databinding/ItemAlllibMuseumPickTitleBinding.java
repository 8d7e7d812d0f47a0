/*
 * Gives typed access to the item_alllib_museum_pick_title layout: a ConstraintLayout root, exposed
 * again as cpListItemName, and the MuseumPickExpandableTextView tv_title. Either inflate overload
 * creates the tree and passes the root to bind. bind takes cpListItemName from the root by casting
 * and searches only for tv_title, throwing if it is not found.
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

import com.elvitia.alllibrary.museum.pick.view.MuseumPickExpandableTextView;
import com.elvitia.mylibrary.R;

public final class ItemAlllibMuseumPickTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cpListItemName;

    @NonNull
    public final MuseumPickExpandableTextView tvTitle;

    /**
     * Private constructor fed only by bind; cpListItemName is the same view as rootView.
     */
    private ItemAlllibMuseumPickTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cpListItemName,
            @NonNull MuseumPickExpandableTextView tvTitle) {
        this.rootView = rootView;
        this.cpListItemName = cpListItemName;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAlllibMuseumPickTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlllibMuseumPickTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root, which bind needs; a true
        // attachToParent then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_alllib_museum_pick_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlllibMuseumPickTitleBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the exception below.
        int id;
        missingId: {
            // Taken from the root by cast rather than by lookup, so it adds no failure case beyond
            // a ClassCastException when the root type differs.
            ConstraintLayout cpListItemName = (ConstraintLayout) rootView;

            // tv_title is the single searched view, so the exception always reports tv_title.
            id = R.id.tv_title;
            MuseumPickExpandableTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemAlllibMuseumPickTitleBinding((ConstraintLayout) rootView,
                    cpListItemName, tvTitle);
        }
        // id still holds R.id.tv_title here; getResourceName gives its readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
