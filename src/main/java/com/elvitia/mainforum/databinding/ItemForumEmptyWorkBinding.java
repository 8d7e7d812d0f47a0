/*
 * Binds a list item layout whose only required child is an EmptyView with id v_empty. `inflate`
 * creates the layout and `bind` looks up that one view, so no labeled block is needed to track
 * which id is missing.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.EmptyView;
import com.elvitia.mainforum.R;

public final class ItemForumEmptyWorkBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EmptyView vEmpty;

    private ItemForumEmptyWorkBinding(@NonNull ConstraintLayout rootView,
            @NonNull EmptyView vEmpty) {
        this.rootView = rootView;
        this.vEmpty = vEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemForumEmptyWorkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemForumEmptyWorkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params. Adding to it is done below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_forum_empty_work, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemForumEmptyWorkBinding bind(@NonNull View rootView) {
        int id = R.id.v_empty;
        EmptyView vEmpty = ViewBindings.findChildViewById(rootView, id);
        // A missing v_empty is reported by its resource name in a NullPointerException, rather
        // than returning a binding with a null field.
        if (vEmpty == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new ItemForumEmptyWorkBinding((ConstraintLayout) rootView, vEmpty);
    }
}
