/*
 * Binds the item_forum_img_data_no_image layout, a LinearLayout root with the same two included
 * sub-layouts as the multi-image variant but no image list. bind resolves forum_content and
 * forum_footer by id and wraps each in its sub-binding, so callers reach the included views
 * through forumContent and forumFooter.
 */
package com.cyvenor.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.mainforum.R;

public final class ItemForumImgDataNoImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ItemForumImgHeadContentBinding forumContent;

    @NonNull
    public final ItemForumImgBotContentBinding forumFooter;

    private ItemForumImgDataNoImageBinding(@NonNull LinearLayout rootView,
            @NonNull ItemForumImgHeadContentBinding forumContent, @NonNull ItemForumImgBotContentBinding forumFooter) {
        this.rootView = rootView;
        this.forumContent = forumContent;
        this.forumFooter = forumFooter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemForumImgDataNoImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemForumImgDataNoImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached; a given parent still supplies layout params for the root.
        View root = inflater.inflate(R.layout.item_forum_img_data_no_image, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemForumImgDataNoImageBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        // Each include is bound as soon as it is found, so the content include is fully bound
        // before forum_footer is even looked up.
        missingId: {
            id = R.id.forum_content;
            View forumContent = rootView.findViewById(id);
            if (forumContent == null) {
                break missingId;
            }
            ItemForumImgHeadContentBinding binding_forumContent = ItemForumImgHeadContentBinding.bind(forumContent);

            id = R.id.forum_footer;
            View forumFooter = rootView.findViewById(id);
            if (forumFooter == null) {
                break missingId;
            }
            // A missing child inside the footer raises from ItemForumImgBotContentBinding.bind
            // with that child's id.
            ItemForumImgBotContentBinding binding_forumFooter = ItemForumImgBotContentBinding.bind(forumFooter);

            // Casts the root to LinearLayout; another root type throws ClassCastException.
            return new ItemForumImgDataNoImageBinding((LinearLayout) rootView, binding_forumContent,
                    binding_forumFooter);
        }
        // Reached only when forum_content or forum_footer itself is absent from this layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
