/*
 * Binds the comment-detail function bar layout to typed fields: inflate builds the view tree from
 * the layout resource and passes the root to bind. bind finds ten child views by id and records
 * the root RelativeLayout both as the private root and as rlBottom. Callers then set text, icons
 * and listeners through the public fields. A tree lacking any of the ten ids makes bind throw
 * rather than return a partial binding.
 */
package com.elvitia.comment.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.elvitia.comment.R;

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
   * Refers to the root itself, so it is the same object getRoot returns rather than a child view.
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
    // A null parent means no layout params are built for the root, so its layout_ attributes are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerCommentDetailFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create the root's layout params, and attaching happens below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_player_comment_detail_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerCommentDetailFunctionBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Checks run in the order below and stop at the first missing view, so when several are absent
    // only the earliest is reported. For example, with ivReply and tvPraiseNum both gone, the
    // message names ivReply.
    missingId: {
      id = R.id.comment_desc;
      TextView commentDesc = ViewBindings.findChildViewById(rootView, id);
      if (commentDesc == null) {
        break missingId;
      }

      id = R.id.ivPraise;
      ImageView ivPraise = ViewBindings.findChildViewById(rootView, id);
      if (ivPraise == null) {
        break missingId;
      }

      id = R.id.ivReply;
      ImageView ivReply = ViewBindings.findChildViewById(rootView, id);
      if (ivReply == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.praise_container;
      LinearLayout praiseContainer = ViewBindings.findChildViewById(rootView, id);
      if (praiseContainer == null) {
        break missingId;
      }

      id = R.id.reply_container;
      LinearLayout replyContainer = ViewBindings.findChildViewById(rootView, id);
      if (replyContainer == null) {
        break missingId;
      }

      // Taken by cast instead of lookup, so id is left untouched here and no missing-view message
      // can name this view. A root that is not a RelativeLayout throws ClassCastException at this
      // point, after the first six lookups have passed.
      RelativeLayout rlBottom = (RelativeLayout) rootView;

      id = R.id.share_container;
      RelativeLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.tvPraiseNum;
      TextView tvPraiseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPraiseNum == null) {
        break missingId;
      }

      id = R.id.tvReply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tvReplyCount;
      TextView tvReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyCount == null) {
        break missingId;
      }

      // rootView and rlBottom reach the constructor as the same reference.
      return new LayoutPlayerCommentDetailFunctionBinding((RelativeLayout) rootView, commentDesc,
          ivPraise, ivReply, ivShare, praiseContainer, replyContainer, rlBottom, shareContainer,
          tvPraiseNum, tvReply, tvReplyCount);
    }
    // getResourceName turns the numeric id of the view being searched at the break into its
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
