/*
 * Binds the item_forum_img_bot_content layout: a ConstraintLayout with two FrameLayout containers,
 * two TextViews and a LikeView, all found by id. Besides its own inflate path, its bind is called
 * by ItemForumImgDataMultiImageBinding and ItemForumImgDataNoImageBinding on the view under their
 * forum_footer id. Those classes expose these views through their forumFooter field. A missing
 * child here makes the enclosing bind fail too, with this class's message naming the child's id.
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

import com.cyvenor.basecore.ui.customview.LikeView;
import com.cyvenor.mainforum.R;

public final class ItemForumImgBotContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout containerCommentCount;

    @NonNull
    public final FrameLayout containerLikeCount;

    @NonNull
    public final TextView tvCommentCount;

    /**
     * Typed LikeView, so whatever the layout puts under tv_like_count must be of that class or
     * bind fails its cast.
     */
    @NonNull
    public final LikeView tvLikeCount;

    @NonNull
    public final TextView tvShare;

    private ItemForumImgBotContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout containerCommentCount, @NonNull FrameLayout containerLikeCount,
            @NonNull TextView tvCommentCount, @NonNull LikeView tvLikeCount, @NonNull TextView tvShare) {
        this.rootView = rootView;
        this.containerCommentCount = containerCommentCount;
        this.containerLikeCount = containerLikeCount;
        this.tvCommentCount = tvCommentCount;
        this.tvLikeCount = tvLikeCount;
        this.tvShare = tvShare;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemForumImgBotContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemForumImgBotContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached; a given parent still supplies layout params for the root.
        View root = inflater.inflate(R.layout.item_forum_img_bot_content, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent is not supported, since parent receives
            // addView here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemForumImgBotContentBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            // Lookup order is the two containers, then the two counts, then tv_share. The first
            // null among them is the id reported.
            id = R.id.container_comment_count;
            FrameLayout containerCommentCount = rootView.findViewById(id);
            if (containerCommentCount == null) {
                break missingId;
            }

            id = R.id.container_like_count;
            FrameLayout containerLikeCount = rootView.findViewById(id);
            if (containerLikeCount == null) {
                break missingId;
            }

            id = R.id.tv_comment_count;
            TextView tvCommentCount = rootView.findViewById(id);
            if (tvCommentCount == null) {
                break missingId;
            }

            id = R.id.tv_like_count;
            LikeView tvLikeCount = rootView.findViewById(id);
            if (tvLikeCount == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = rootView.findViewById(id);
            if (tvShare == null) {
                break missingId;
            }

            // The root passed in, including a forum_footer view from an enclosing layout, must be
            // a ConstraintLayout, or this cast throws ClassCastException.
            return new ItemForumImgBotContentBinding((ConstraintLayout) rootView, containerCommentCount,
                    containerLikeCount, tvCommentCount, tvLikeCount, tvShare);
        }
        // id holds the lookup that broke out of the block. When this runs inside an enclosing
        // bind, the message names this layout's child, not forum_footer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
