/*
 * Binds the view_comment_content layout: a FrameLayout root containing two CommentContentTextView
 * instances, a ConstraintLayout expand container and a plain background View. inflate always
 * inflates without attaching, adds the root to the parent only when asked, and then defers to
 * bind. bind resolves the four children in a fixed order and either returns a binding holding all
 * of them or throws a NullPointerException naming the first id it could not find. Field names map
 * to snake_case ids in the XML, for example ll_expand to llExpand.
 */
package com.cyvenor.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.comment.R;
import com.cyvenor.comment.widget.CommentContentTextView;

public final class ViewCommentContentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout llExpand;

    @NonNull
    public final CommentContentTextView tvContent;

    @NonNull
    public final CommentContentTextView tvExpand;

    /**
     * Typed as a plain View, so bind needs no cast and any view class may carry the v_bg id.
     */
    @NonNull
    public final View vBg;

    private ViewCommentContentBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout llExpand, @NonNull CommentContentTextView tvContent,
            @NonNull CommentContentTextView tvExpand, @NonNull View vBg) {
        this.rootView = rootView;
        this.llExpand = llExpand;
        this.tvContent = tvContent;
        this.tvExpand = tvExpand;
        this.vBg = vBg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCommentContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCommentContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_comment_content, parent, false);
        if (attachToParent) {
            // parent is annotated Nullable but must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCommentContentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.ll_expand;
            ConstraintLayout llExpand = (ConstraintLayout) rootView.findViewById(id);
            if (llExpand == null) {
                break missingId;
            }

            id = R.id.tv_content;
            // The layout must declare CommentContentTextView for tv_content; a plain TextView with
            // this id would throw ClassCastException here instead of the missing-view exception.
            CommentContentTextView tvContent = (CommentContentTextView) rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_expand;
            CommentContentTextView tvExpand = (CommentContentTextView) rootView.findViewById(id);
            if (tvExpand == null) {
                break missingId;
            }

            id = R.id.v_bg;
            View vBg = rootView.findViewById(id);
            if (vBg == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new ViewCommentContentBinding((FrameLayout) rootView, llExpand, tvContent,
                    tvExpand, vBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
