/*
 * Binds five views under one ConstraintLayout root: two FrameLayout containers, a comment count
 * TextView, a LikeView and a share TextView. `inflate` creates the layout and passes its root to
 * `bind`. The multi-image and no-image item bindings also call `bind` directly on their included
 * forum_footer view, so a missing child here surfaces as an exception from their `bind` as well.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.LikeView;
import com.elvitia.mainforum.R;

/**
 * <p>
 * forum底部内容
 */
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
     * Typed as LikeView though its id is tv_like_count. The view with that id must be a LikeView
     * or subclass, or the assignment in `bind` throws ClassCastException.
     */
    @NonNull
    public final LikeView tvLikeCount;

    @NonNull
    public final TextView tvShare;

    /**
     * Private; `bind` calls it only after every lookup has returned a view.
     */
    private ItemForumImgBotContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout containerCommentCount,
            @NonNull FrameLayout containerLikeCount, @NonNull TextView tvCommentCount,
            @NonNull LikeView tvLikeCount, @NonNull TextView tvShare) {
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
    public static ItemForumImgBotContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so attachToParent alone decides whether the root is added,
        // and it is added at most once.
        View root = inflater.inflate(R.layout.item_forum_img_bot_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks container_comment_count, container_like_count, tv_comment_count, tv_like_count and
     * tv_share in that order. The root must be a ConstraintLayout because of the cast at
     * construction.
     */
    @NonNull
    public static ItemForumImgBotContentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.container_comment_count;
            FrameLayout containerCommentCount = ViewBindings.findChildViewById(rootView,
                    id);
            if (containerCommentCount == null) {
                break missingId;
            }

            id = R.id.container_like_count;
            FrameLayout containerLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (containerLikeCount == null) {
                break missingId;
            }

            id = R.id.tv_comment_count;
            TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentCount == null) {
                break missingId;
            }

            id = R.id.tv_like_count;
            LikeView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeCount == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            return new ItemForumImgBotContentBinding((ConstraintLayout) rootView,
                    containerCommentCount, containerLikeCount, tvCommentCount, tvLikeCount,
                    tvShare);
        }
        // Example: for a footer missing only tv_share, the first four lookups pass and the message
        // names tv_share. When called from a parent binding, this exception propagates out of the
        // parent's `bind`.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
