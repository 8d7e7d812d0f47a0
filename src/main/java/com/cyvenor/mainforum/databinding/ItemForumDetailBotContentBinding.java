/*
 * Holds typed references into the item_forum_detail_bot_content layout: a ConstraintLayout root
 * with an image, a text view, a plain View and a LikeView. The inflate overloads create the tree
 * and defer to bind, which resolves the four children by id in a fixed order and throws on the
 * first absent one. A binding that is returned therefore has every field set.
 */
package com.cyvenor.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.ui.customview.LikeView;
import com.cyvenor.mainforum.R;

public final class ItemForumDetailBotContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final TextView tvCommentEdit;

    /**
     * Typed only as View, so any view class placed under view_edit_bg satisfies the lookup.
     */
    @NonNull
    public final View viewEditBg;

    @NonNull
    public final LikeView viewLikeIcon;

    private ItemForumDetailBotContentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivShare,
            @NonNull TextView tvCommentEdit, @NonNull View viewEditBg, @NonNull LikeView viewLikeIcon) {
        this.rootView = rootView;
        this.ivShare = ivShare;
        this.tvCommentEdit = tvCommentEdit;
        this.viewEditBg = viewEditBg;
        this.viewLikeIcon = viewLikeIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemForumDetailBotContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemForumDetailBotContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that attaching happens only through addView below; a given parent
        // still supplies the root's layout params.
        View root = inflater.inflate(R.layout.item_forum_detail_bot_content, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemForumDetailBotContentBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        // Lookup order decides which id the error reports when several are absent: iv_share is
        // checked first, view_like_icon last.
        missingId: {
            id = R.id.iv_share;
            ImageView ivShare = rootView.findViewById(id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.tv_comment_edit;
            TextView tvCommentEdit = rootView.findViewById(id);
            if (tvCommentEdit == null) {
                break missingId;
            }

            id = R.id.view_edit_bg;
            View viewEditBg = rootView.findViewById(id);
            if (viewEditBg == null) {
                break missingId;
            }

            id = R.id.view_like_icon;
            // findViewById's generic result is cast to LikeView on assignment, so a view of
            // another class under view_like_icon throws ClassCastException here instead of
            // reaching the null check.
            LikeView viewLikeIcon = rootView.findViewById(id);
            if (viewLikeIcon == null) {
                break missingId;
            }

            return new ItemForumDetailBotContentBinding((ConstraintLayout) rootView, ivShare, tvCommentEdit, viewEditBg,
                    viewLikeIcon);
        }
        // Reached only through a break, so id still holds the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
