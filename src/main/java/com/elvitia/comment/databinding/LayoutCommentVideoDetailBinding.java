/*
 * Keeps typed references to the views of the layout_comment_video_detail layout so callers can
 * reach them without their own id lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind resolves six child ids in turn and either passes every view to the
 * private constructor or throws, naming the first id it could not find.
 */
package com.elvitia.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.elvitia.basecore.ui.customview.UserNameView;
import com.elvitia.comment.R;

/**
 * Instances come only from bind because the constructor is private, and every field is non-null
 * once construction finishes.
 */
public final class LayoutCommentVideoDetailBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same object as rootView: bind casts the root itself to fill it rather than
     * searching by id, so this field and getRoot return one view.
     */
    @NonNull
    public final ConstraintLayout clCommentRoot;

    @NonNull
    public final ShapeableImageView ivCommentAvatar;

    @NonNull
    public final TextView tvCommentContent;

    @NonNull
    public final TextView tvCommentDate;

    @NonNull
    public final UserNameView tvCommentNickName;

    @NonNull
    public final TextView tvCommentTitle;

    @NonNull
    public final TextView tvVideoAiTips;

    private LayoutCommentVideoDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clCommentRoot, @NonNull ShapeableImageView ivCommentAvatar,
            @NonNull TextView tvCommentContent, @NonNull TextView tvCommentDate,
            @NonNull UserNameView tvCommentNickName, @NonNull TextView tvCommentTitle,
            @NonNull TextView tvVideoAiTips) {
        this.rootView = rootView;
        this.clCommentRoot = clCommentRoot;
        this.ivCommentAvatar = ivCommentAvatar;
        this.tvCommentContent = tvCommentContent;
        this.tvCommentDate = tvCommentDate;
        this.tvCommentNickName = tvCommentNickName;
        this.tvCommentTitle = tvCommentTitle;
        this.tvVideoAiTips = tvVideoAiTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCommentVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater creates no LayoutParams for the root, so layout_ attributes
        // declared on the root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that the inflater returns the inflated root rather than
        // the parent; a non-null parent still supplies LayoutParams for that root.
        View root = inflater.inflate(R.layout.layout_comment_video_detail, parent, false);
        // A true attachToParent needs a non-null parent, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCommentVideoDetailBinding bind(@NonNull View rootView) {
        // Every required child must be present; the id of the first missing one is reported.
        int id;
        // Any failed lookup breaks out of this labeled block past the constructor call; id always
        // holds the id looked up last, so after a break it names the missing view.
        missingId: {
            // The root is cast first, so a root that is not a ConstraintLayout throws
            // ClassCastException before any child is searched.
            ConstraintLayout clCommentRoot = (ConstraintLayout) rootView;

            id = R.id.iv_comment_avatar;
            // findChildViewById searches only below rootView and returns null if nothing there has
            // the id; a match of another class fails this assignment with ClassCastException.
            ShapeableImageView ivCommentAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivCommentAvatar == null) {
                break missingId;
            }

            id = R.id.tv_comment_content;
            TextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentContent == null) {
                break missingId;
            }

            // Lookup order decides the report: if tv_comment_date and tv_comment_title are both
            // absent, the error names tv_comment_date because it is checked first.
            id = R.id.tv_comment_date;
            TextView tvCommentDate = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentDate == null) {
                break missingId;
            }

            id = R.id.tv_comment_nick_name;
            UserNameView tvCommentNickName = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentNickName == null) {
                break missingId;
            }

            id = R.id.tv_comment_title;
            TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentTitle == null) {
                break missingId;
            }

            id = R.id.tv_video_ai_tips;
            TextView tvVideoAiTips = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoAiTips == null) {
                break missingId;
            }

            return new LayoutCommentVideoDetailBinding((ConstraintLayout) rootView,
                    clCommentRoot, ivCommentAvatar, tvCommentContent, tvCommentDate,
                    tvCommentNickName, tvCommentTitle, tvVideoAiTips);
        }
        // getResourceName yields the full name in the form package:id/entry, for example ending in
        // :id/tv_video_ai_tips, so the message is readable rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
