/*
 * Gives typed access to the views of a layout whose root is a RelativeLayout: text and image views
 * for praise, reply and share, their containers, and a description text. The two inflate methods
 * create the layout and pass its root to bind, and bind can also wrap a root inflated elsewhere.
 * bind finds ten children by id in a fixed order and throws naming the first id that is missing;
 * otherwise it builds the binding. Unlike the other fields, rlBottom is not searched for but is
 * taken from the root itself.
 */
package com.cyvenor.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.comment.R;

public final class LayoutPlayerCommentDetailFunctionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commentDesc;

  @NonNull
  public final ImageView ivPraise;

  @NonNull
  public final ImageView ivReply;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout praiseContainer;

  @NonNull
  public final LinearLayout replyContainer;

  /**
   * Refers to the same object as rootView, so rlBottom and getRoot return the same view.
   */
  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout shareContainer;

  @NonNull
  public final TextView tvPraiseNum;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvReplyCount;

  private LayoutPlayerCommentDetailFunctionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commentDesc, @NonNull ImageView ivPraise, @NonNull ImageView ivReply,
      @NonNull ImageView ivShare, @NonNull LinearLayout praiseContainer,
      @NonNull LinearLayout replyContainer, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout shareContainer, @NonNull TextView tvPraiseNum,
      @NonNull TextView tvReply, @NonNull TextView tvReplyCount) {
    this.rootView = rootView;
    this.commentDesc = commentDesc;
    this.ivPraise = ivPraise;
    this.ivReply = ivReply;
    this.ivShare = ivShare;
    this.praiseContainer = praiseContainer;
    this.replyContainer = replyContainer;
    this.rlBottom = rlBottom;
    this.shareContainer = shareContainer;
    this.tvPraiseNum = tvPraiseNum;
    this.tvReply = tvReply;
    this.tvReplyCount = tvReplyCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerCommentDetailFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerCommentDetailFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; the root, not the parent, is passed to bind, and
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_player_comment_detail_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerCommentDetailFunctionBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the throw below can name the one that failed; the ids
    // here mix camelCase and snake_case entries and each must match the layout exactly.
    missingId: {
      id = R.id.comment_desc;
      TextView commentDesc = (TextView) rootView.findViewById(id);
      if (commentDesc == null) {
        break missingId;
      }

      id = R.id.ivPraise;
      ImageView ivPraise = (ImageView) rootView.findViewById(id);
      if (ivPraise == null) {
        break missingId;
      }

      id = R.id.ivReply;
      ImageView ivReply = (ImageView) rootView.findViewById(id);
      if (ivReply == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = (ImageView) rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.praise_container;
      LinearLayout praiseContainer = (LinearLayout) rootView.findViewById(id);
      if (praiseContainer == null) {
        break missingId;
      }

      id = R.id.reply_container;
      LinearLayout replyContainer = (LinearLayout) rootView.findViewById(id);
      if (replyContainer == null) {
        break missingId;
      }

      // Taken by casting the root instead of by a findViewById search, so there is no null check
      // and no id update. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlBottom = (RelativeLayout) rootView;

      id = R.id.share_container;
      RelativeLayout shareContainer = (RelativeLayout) rootView.findViewById(id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.tvPraiseNum;
      TextView tvPraiseNum = (TextView) rootView.findViewById(id);
      if (tvPraiseNum == null) {
        break missingId;
      }

      id = R.id.tvReply;
      TextView tvReply = (TextView) rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tvReplyCount;
      TextView tvReplyCount = (TextView) rootView.findViewById(id);
      if (tvReplyCount == null) {
        break missingId;
      }

      // Reached only when all ten searched views were found; rlBottom and the first argument are
      // the same object.
      return new LayoutPlayerCommentDetailFunctionBinding((RelativeLayout) rootView, commentDesc,
          ivPraise, ivReply, ivShare, praiseContainer, replyContainer, rlBottom, shareContainer,
          tvPraiseNum, tvReply, tvReplyCount);
    }
    // For example, if praise_container is absent, the first four lookups succeed and the fifth
    // breaks with id equal to R.id.praise_container; that resource name is thrown and the later
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
