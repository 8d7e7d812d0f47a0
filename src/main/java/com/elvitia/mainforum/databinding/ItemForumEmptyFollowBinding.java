/*
 * Binds the empty-follow list item layout. `inflate` creates it, and `bind` finds the refresh
 * container, its icon and text, and an EmptyView, then stores them with the root. All four views
 * are required: `bind` checks them in order and throws a NullPointerException naming the first id
 * it cannot find.
 */
package com.elvitia.mainforum.databinding;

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

import com.elvitia.basecore.ui.customview.EmptyView;
import com.elvitia.mainforum.R;

public final class ItemForumEmptyFollowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRefresh;

    @NonNull
    public final ImageView ivRefresh;

    @NonNull
    public final TextView tvRefresh;

    @NonNull
    public final EmptyView vEmpty;

    /**
     * Only `bind` constructs this, and only after confirming all four views exist.
     */
    private ItemForumEmptyFollowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRefresh, @NonNull ImageView ivRefresh,
            @NonNull TextView tvRefresh, @NonNull EmptyView vEmpty) {
        this.rootView = rootView;
        this.clRefresh = clRefresh;
        this.ivRefresh = ivRefresh;
        this.tvRefresh = tvRefresh;
        this.vEmpty = vEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemForumEmptyFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemForumEmptyFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only. When attachToParent is true the root is added by
        // hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_forum_empty_follow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks cl_refresh, iv_refresh, tv_refresh and v_empty in that order. The root is cast to
     * ConstraintLayout, so any other root type throws ClassCastException.
     */
    @NonNull
    public static ItemForumEmptyFollowBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.cl_refresh;
            ConstraintLayout clRefresh = ViewBindings.findChildViewById(rootView, id);
            if (clRefresh == null) {
                break missingId;
            }

            id = R.id.iv_refresh;
            ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ivRefresh == null) {
                break missingId;
            }

            id = R.id.tv_refresh;
            TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
            if (tvRefresh == null) {
                break missingId;
            }

            id = R.id.v_empty;
            EmptyView vEmpty = ViewBindings.findChildViewById(rootView, id);
            if (vEmpty == null) {
                break missingId;
            }

            // Reached only after all four lookups return views, so no field of the new binding is
            // null.
            return new ItemForumEmptyFollowBinding((ConstraintLayout) rootView, clRefresh,
                    ivRefresh, tvRefresh, vEmpty);
        }
        // Example: if cl_refresh is found but iv_refresh is not, id still holds R.id.iv_refresh.
        // getResourceName turns that into the name shown in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
