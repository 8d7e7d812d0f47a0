/*
 * Wraps the layout_comment_info layout, a ConstraintLayout holding one comment's avatar, two
 * UserNameView name fields, content, date, image, like icon, like count, a like Layer and a reply
 * text. Callers get a binding either from the inflate overloads, which inflate the layout and
 * defer to bind, or from bind alone on an existing view. bind makes ten id lookups in a fixed
 * order and stops at the first miss, throwing with that view's resource name. As a result, a
 * returned binding has all eleven public fields set, with clCommentRoot being the root itself.
 */
package com.elvitia.comment.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.elvitia.basecore.ui.customview.UserNameView;
import com.elvitia.comment.R;

public final class LayoutCommentInfoBinding implements ViewBinding {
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

  private LayoutCommentInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCommentRoot, @NonNull Layer groupCommentLike,
      @NonNull ShapeableImageView ivCommentAvatar, @NonNull ImageView ivCommentImg,
      @NonNull ImageView ivCommentLike, @NonNull UserNameView tvAskUserNickname,
      @NonNull TextView tvCommentContent, @NonNull TextView tvCommentDate,
      @NonNull TextView tvCommentLikeCount, @NonNull UserNameView tvCommentNickName,
      @NonNull TextView tvCommentReply) {
    this.rootView = rootView;
    // clCommentRoot and rootView hold the same ConstraintLayout, since bind casts the root for
    // both.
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching. Attachment happens only through the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_comment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static LayoutCommentInfoBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and each one overwrites id first, so the exception always
    // names the earliest missing view. For example, if iv_comment_img is present but
    // iv_comment_like is not, the message names iv_comment_like, and the later views are never
    // searched.
    missingId: {
      // This cast needs no lookup but throws ClassCastException if the inflated root is not a
      // ConstraintLayout.
      ConstraintLayout clCommentRoot = (ConstraintLayout) rootView;

      id = R.id.group_comment_like;
      Layer groupCommentLike = ViewBindings.findChildViewById(rootView, id);
      if (groupCommentLike == null) {
        break missingId;
      }

      id = R.id.iv_comment_avatar;
      ShapeableImageView ivCommentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentAvatar == null) {
        break missingId;
      }

      id = R.id.iv_comment_img;
      ImageView ivCommentImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentImg == null) {
        break missingId;
      }

      id = R.id.iv_comment_like;
      ImageView ivCommentLike = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentLike == null) {
        break missingId;
      }

      id = R.id.tv_ask_user_nickname;
      // findChildViewById returns whatever type the variable declares. A view under this id that
      // is not a UserNameView would throw ClassCastException here rather than return null.
      UserNameView tvAskUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvAskUserNickname == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      TextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_date;
      TextView tvCommentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentDate == null) {
        break missingId;
      }

      id = R.id.tv_comment_like_count;
      TextView tvCommentLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_comment_nick_name;
      // This is the second UserNameView, found by its own id, so it is separate from
      // tvAskUserNickname.
      UserNameView tvCommentNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNickName == null) {
        break missingId;
      }

      id = R.id.tv_comment_reply;
      TextView tvCommentReply = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentReply == null) {
        break missingId;
      }

      return new LayoutCommentInfoBinding((ConstraintLayout) rootView, clCommentRoot,
          groupCommentLike, ivCommentAvatar, ivCommentImg, ivCommentLike, tvAskUserNickname,
          tvCommentContent, tvCommentDate, tvCommentLikeCount, tvCommentNickName, tvCommentReply);
    }
    // Reaching this line means a break left the block, and id holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
