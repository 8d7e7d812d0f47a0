/*
 * Binds the views of the comment-info layout to typed fields that are never null, so callers can
 * reach them without doing their own lookups. A caller either inflates the layout through one of
 * the two inflate overloads, which both end in bind, or passes an already inflated view straight
 * to bind. bind finds every child by ID before it builds the object, so a constructed instance
 * never holds a null view. If an ID is missing, bind throws a NullPointerException that names that
 * resource instead. The root view also serves as the clCommentRoot field, because both refer to
 * the same ConstraintLayout.
 */
package com.cyvenor.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.cyvenor.basecore.ui.customview.UserNameView;
import com.cyvenor.comment.R;

public final class LayoutCommentInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as clCommentRoot, so changes made through either
   * field affect one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCommentRoot;

  @NonNull
  public final Layer groupCommentLike;

  @NonNull
  public final ShapeableImageView ivCommentAvatar;

  @NonNull
  public final ImageView ivCommentImg;

  @NonNull
  public final ImageView ivCommentLike;

  @NonNull
  public final UserNameView tvAskUserNickname;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvCommentDate;

  @NonNull
  public final TextView tvCommentLikeCount;

  @NonNull
  public final UserNameView tvCommentNickName;

  @NonNull
  public final TextView tvCommentReply;

  @NonNull
  public final TextView tvUserTag;

  private LayoutCommentInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCommentRoot, @NonNull Layer groupCommentLike,
      @NonNull ShapeableImageView ivCommentAvatar, @NonNull ImageView ivCommentImg,
      @NonNull ImageView ivCommentLike, @NonNull UserNameView tvAskUserNickname,
      @NonNull TextView tvCommentContent, @NonNull TextView tvCommentDate,
      @NonNull TextView tvCommentLikeCount, @NonNull UserNameView tvCommentNickName,
      @NonNull TextView tvCommentReply, @NonNull TextView tvUserTag) {
    // The constructor is private, so instances come only from bind, which has already checked
    // every argument against null.
    this.rootView = rootView;
    this.clCommentRoot = clCommentRoot;
    this.groupCommentLike = groupCommentLike;
    this.ivCommentAvatar = ivCommentAvatar;
    this.ivCommentImg = ivCommentImg;
    this.ivCommentLike = ivCommentLike;
    this.tvAskUserNickname = tvAskUserNickname;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentDate = tvCommentDate;
    this.tvCommentLikeCount = tvCommentLikeCount;
    this.tvCommentNickName = tvCommentNickName;
    this.tvCommentReply = tvCommentReply;
    this.tvUserTag = tvUserTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent is used only to build the root's layout
    // params. The view is then added by hand, and the root, not the parent, is returned either
    // way. When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.layout_comment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The root is cast first, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is looked up.
      ConstraintLayout clCommentRoot = (ConstraintLayout) rootView;

      id = R.id.group_comment_like;
      // findViewById searches the root and all of its descendants, so a child nested at any depth
      // satisfies the lookup.
      Layer groupCommentLike = rootView.findViewById(id);
      if (groupCommentLike == null) {
        break missingId;
      }

      id = R.id.iv_comment_avatar;
      ShapeableImageView ivCommentAvatar = rootView.findViewById(id);
      if (ivCommentAvatar == null) {
        break missingId;
      }

      id = R.id.iv_comment_img;
      ImageView ivCommentImg = rootView.findViewById(id);
      if (ivCommentImg == null) {
        break missingId;
      }

      id = R.id.iv_comment_like;
      ImageView ivCommentLike = rootView.findViewById(id);
      if (ivCommentLike == null) {
        break missingId;
      }

      id = R.id.tv_ask_user_nickname;
      UserNameView tvAskUserNickname = rootView.findViewById(id);
      if (tvAskUserNickname == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      TextView tvCommentContent = rootView.findViewById(id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_date;
      TextView tvCommentDate = rootView.findViewById(id);
      if (tvCommentDate == null) {
        break missingId;
      }

      id = R.id.tv_comment_like_count;
      TextView tvCommentLikeCount = rootView.findViewById(id);
      if (tvCommentLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_comment_nick_name;
      UserNameView tvCommentNickName = rootView.findViewById(id);
      if (tvCommentNickName == null) {
        break missingId;
      }

      id = R.id.tv_comment_reply;
      TextView tvCommentReply = rootView.findViewById(id);
      if (tvCommentReply == null) {
        break missingId;
      }

      id = R.id.tv_user_tag;
      TextView tvUserTag = rootView.findViewById(id);
      if (tvUserTag == null) {
        break missingId;
      }

      // The root is passed twice: once as the private root and once as clCommentRoot.
      return new LayoutCommentInfoBinding((ConstraintLayout) rootView, clCommentRoot,
          groupCommentLike, ivCommentAvatar, ivCommentImg, ivCommentLike, tvAskUserNickname,
          tvCommentContent, tvCommentDate, tvCommentLikeCount, tvCommentNickName, tvCommentReply,
          tvUserTag);
    }
    // id still holds the last ID tried. For example, if the like group and the avatar were found
    // but iv_comment_img was not, id equals R.id.iv_comment_img, and its full resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
