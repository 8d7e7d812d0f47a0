/*
 * Binds the item_feed_video_root layout to typed view references. inflate builds the view tree and
 * passes its root to bind, which looks up three required children by id and stores them with the
 * root in an immutable holder. A caller either inflates a new tree or binds one already inflated,
 * then reads views through the public final fields or getRoot.
 */
package com.cyvenor.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.mainforum.R;

public final class ItemFeedVideoRootBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout bottomGuideContainer;

    @NonNull
    public final FrameLayout frContent;

    @NonNull
    public final TextView tvRootTitle;

    private ItemFeedVideoRootBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout bottomGuideContainer,
            @NonNull FrameLayout frContent, @NonNull TextView tvRootTitle) {
        this.rootView = rootView;
        this.bottomGuideContainer = bottomGuideContainer;
        this.frContent = frContent;
        this.tvRootTitle = tvRootTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedVideoRootBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout attributes get no container to build layout params
        // from, and the tree stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeedVideoRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates detached. A given parent still lets the inflater build layout params for
        // the root, and attaching is then done by hand below.
        View root = inflater.inflate(R.layout.item_feed_video_root, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, since it receives the new root
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedVideoRootBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        // Lookups run in the order listed, so with several views absent the error names the first
        // one, bottom_guide_container before fr_content.
        missingId: {
            id = R.id.bottom_guide_container;
            FrameLayout bottomGuideContainer = rootView.findViewById(id);
            if (bottomGuideContainer == null) {
                break missingId;
            }

            id = R.id.fr_content;
            FrameLayout frContent = rootView.findViewById(id);
            if (frContent == null) {
                break missingId;
            }

            id = R.id.tv_root_title;
            TextView tvRootTitle = rootView.findViewById(id);
            if (tvRootTitle == null) {
                break missingId;
            }

            // The layout's root must itself be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new ItemFeedVideoRootBinding((ConstraintLayout) rootView, bottomGuideContainer, frContent,
                    tvRootTitle);
        }
        // getResourceName turns the int id into a readable name of the form package:type/entry for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
