/*
 * Maps the item_comment layout, rooted at a RelativeLayout, onto 39 typed view fields. These are
 * ImageViews, TextViews, Frame, Linear and Relative layouts, a CommentVoteView, a
 * CommentImageRecyclerView, two CommentContentViews and a plain View. Callers inflate or bind once
 * and then read fields instead of searching the tree. bind resolves 37 children in a fixed order
 * and takes the root itself as rlCommentContainer. The first child not found ends the search with
 * a NullPointerException naming its id, so a binding exists only when every view is present.
 */
package com.elvitia.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.comment.R;
import com.elvitia.comment.widget.CommentContentView;
import com.elvitia.comment.widget.CommentImageRecyclerView;
import com.elvitia.comment.widget.CommentVoteView;

public final class ItemCommentBinding implements ViewBinding {
  /**
   * Same object as rlCommentContainer, because bind passes the root twice: once here and once as
   * that field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under R.id.fl_header. Several ids in this layout use snake_case while their fields
   * use camelCase, so renaming an XML id means changing the matching R.id reference in bind.
   */
  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final FrameLayout flVote;

  /**
   * Typed CommentVoteView, not FrameLayout. The view with id flVoteView must be that class, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CommentVoteView flVoteView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivHeaderFlag;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPraise;

  @NonNull
  public final ImageView ivReply;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final LinearLayout llNickName;

  /**
   * Bound from R.id.ll_replay_list and distinct from llReplyList, which uses R.id.llReplyList;
   * both views must exist for bind to succeed.
   */
  @NonNull
  public final LinearLayout llReplayList;

  @NonNull
  public final LinearLayout llReply;

  @NonNull
  public final LinearLayout llReplyList;

  @NonNull
  public final LinearLayout llReplyNumMore;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * Not a child lookup: bind casts the root view itself, so this field and getRoot return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlCommentContainer;

  /**
   * Declared as LinearLayout, as is rlReply, unlike the RelativeLayout fields rlBottom, rlTitle
   * and rlVideo; the view class in the layout must match the declared type.
   */
  @NonNull
  public final LinearLayout rlPraise;

  @NonNull
  public final LinearLayout rlReply;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlVideo;

  /**
   * Typed CommentImageRecyclerView and found under R.id.rvPhoto. Like the other custom-typed
   * fields, its class must match the layout's view class.
   */
  @NonNull
  public final CommentImageRecyclerView rvPhoto;

  @NonNull
  public final TextView tvAuthorPraise;

  @NonNull
  public final TextView tvCommentState;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPraiseNum;

  @NonNull
  public final TextView tvReadNum;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final TextView tvReplyNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUgcCharacter;

  /**
   * Resolved from R.id.vCommentContent. vContentDetail is a second CommentContentView found under
   * its own id, so the two are looked up independently.
   */
  @NonNull
  public final CommentContentView vCommentContent;

  @NonNull
  public final CommentContentView vContentDetail;

  /**
   * Typed as plain View, so the layout may use any view class for v_divider without breaking the
   * cast in bind.
   */
  @NonNull
  public final View vDivider;

  /**
   * Arguments are positional and many share a type. Swapping two TextViews or LinearLayouts here
   * or at the call in bind still compiles but wires fields to the wrong views, so keep both lists
   * in the same order.
   */
  private ItemCommentBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flHeader,
      @NonNull FrameLayout flVote, @NonNull CommentVoteView flVoteView, @NonNull ImageView ivHead,
      @NonNull ImageView ivHeaderFlag, @NonNull ImageView ivPlay, @NonNull ImageView ivPraise,
      @NonNull ImageView ivReply, @NonNull ImageView ivShare, @NonNull ImageView ivVideo,
      @NonNull LinearLayout llDesc, @NonNull LinearLayout llNickName,
      @NonNull LinearLayout llReplayList, @NonNull LinearLayout llReply,
      @NonNull LinearLayout llReplyList, @NonNull LinearLayout llReplyNumMore,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlCommentContainer,
      @NonNull LinearLayout rlPraise, @NonNull LinearLayout rlReply,
      @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout rlVideo,
      @NonNull CommentImageRecyclerView rvPhoto, @NonNull TextView tvAuthorPraise,
      @NonNull TextView tvCommentState, @NonNull TextView tvDate, @NonNull TextView tvLevel,
      @NonNull TextView tvLocation, @NonNull TextView tvNickName, @NonNull TextView tvPraiseNum,
      @NonNull TextView tvReadNum, @NonNull TextView tvReplyCount, @NonNull TextView tvReplyNum,
      @NonNull TextView tvTitle, @NonNull TextView tvUgcCharacter,
      @NonNull CommentContentView vCommentContent, @NonNull CommentContentView vContentDetail,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.flHeader = flHeader;
    this.flVote = flVote;
    this.flVoteView = flVoteView;
    this.ivHead = ivHead;
    this.ivHeaderFlag = ivHeaderFlag;
    this.ivPlay = ivPlay;
    this.ivPraise = ivPraise;
    this.ivReply = ivReply;
    this.ivShare = ivShare;
    this.ivVideo = ivVideo;
    this.llDesc = llDesc;
    this.llNickName = llNickName;
    this.llReplayList = llReplayList;
    this.llReply = llReply;
    this.llReplyList = llReplyList;
    this.llReplyNumMore = llReplyNumMore;
    this.rlBottom = rlBottom;
    this.rlCommentContainer = rlCommentContainer;
    this.rlPraise = rlPraise;
    this.rlReply = rlReply;
    this.rlTitle = rlTitle;
    this.rlVideo = rlVideo;
    this.rvPhoto = rvPhoto;
    this.tvAuthorPraise = tvAuthorPraise;
    this.tvCommentState = tvCommentState;
    this.tvDate = tvDate;
    this.tvLevel = tvLevel;
    this.tvLocation = tvLocation;
    this.tvNickName = tvNickName;
    this.tvPraiseNum = tvPraiseNum;
    this.tvReadNum = tvReadNum;
    this.tvReplyCount = tvReplyCount;
    this.tvReplyNum = tvReplyNum;
    this.tvTitle = tvTitle;
    this.tvUgcCharacter = tvUgcCharacter;
    this.vCommentContent = vCommentContent;
    this.vContentDetail = vContentDetail;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, which is also rlCommentContainer.
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root with no parent layout params; it must be added to a container before
    // it can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so inflate returns the RelativeLayout root itself, which
    // bind needs; a given parent only provides layout params.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break reports the missing view.
    int id;
    // The block never completes normally. It either returns the binding or breaks on the first
    // null lookup, so the lines after it run only on failure.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first one reached
      // is reported. For example, with both ivPlay and tvDate absent the message names ivPlay.
      id = R.id.fl_header;
      FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      // flVote uses R.id.flVote while the next field, flVoteView, uses R.id.flVoteView; they are
      // different views of different types.
      id = R.id.flVote;
      FrameLayout flVote = ViewBindings.findChildViewById(rootView, id);
      if (flVote == null) {
        break missingId;
      }

      id = R.id.flVoteView;
      CommentVoteView flVoteView = ViewBindings.findChildViewById(rootView, id);
      if (flVoteView == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_header_flag;
      ImageView ivHeaderFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderFlag == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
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

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.llNickName;
      LinearLayout llNickName = ViewBindings.findChildViewById(rootView, id);
      if (llNickName == null) {
        break missingId;
      }

      id = R.id.ll_replay_list;
      LinearLayout llReplayList = ViewBindings.findChildViewById(rootView, id);
      if (llReplayList == null) {
        break missingId;
      }

      id = R.id.llReply;
      LinearLayout llReply = ViewBindings.findChildViewById(rootView, id);
      if (llReply == null) {
        break missingId;
      }

      id = R.id.llReplyList;
      LinearLayout llReplyList = ViewBindings.findChildViewById(rootView, id);
      if (llReplyList == null) {
        break missingId;
      }

      id = R.id.llReplyNumMore;
      LinearLayout llReplyNumMore = ViewBindings.findChildViewById(rootView, id);
      if (llReplyNumMore == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      // The root needs no lookup or id check and is cast directly. id keeps R.id.rlBottom until
      // the next assignment, which is harmless because nothing can break between them.
      RelativeLayout rlCommentContainer = (RelativeLayout) rootView;

      id = R.id.rlPraise;
      LinearLayout rlPraise = ViewBindings.findChildViewById(rootView, id);
      if (rlPraise == null) {
        break missingId;
      }

      id = R.id.rlReply;
      LinearLayout rlReply = ViewBindings.findChildViewById(rootView, id);
      if (rlReply == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rlVideo;
      RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.rvPhoto;
      CommentImageRecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.tvAuthorPraise;
      TextView tvAuthorPraise = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorPraise == null) {
        break missingId;
      }

      id = R.id.tvCommentState;
      TextView tvCommentState = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentState == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvPraiseNum;
      TextView tvPraiseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPraiseNum == null) {
        break missingId;
      }

      id = R.id.tvReadNum;
      TextView tvReadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReadNum == null) {
        break missingId;
      }

      id = R.id.tvReplyCount;
      TextView tvReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyCount == null) {
        break missingId;
      }

      id = R.id.tvReplyNum;
      TextView tvReplyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyNum == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUgcCharacter;
      TextView tvUgcCharacter = ViewBindings.findChildViewById(rootView, id);
      if (tvUgcCharacter == null) {
        break missingId;
      }

      id = R.id.vCommentContent;
      CommentContentView vCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (vCommentContent == null) {
        break missingId;
      }

      id = R.id.vContentDetail;
      CommentContentView vContentDetail = ViewBindings.findChildViewById(rootView, id);
      if (vContentDetail == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only after all 37 lookups succeed, so every argument is non-null and the @NonNull
      // fields hold.
      return new ItemCommentBinding((RelativeLayout) rootView, flHeader, flVote, flVoteView, ivHead,
          ivHeaderFlag, ivPlay, ivPraise, ivReply, ivShare, ivVideo, llDesc, llNickName,
          llReplayList, llReply, llReplyList, llReplyNumMore, rlBottom, rlCommentContainer, rlPraise,
          rlReply, rlTitle, rlVideo, rvPhoto, tvAuthorPraise, tvCommentState, tvDate, tvLevel,
          tvLocation, tvNickName, tvPraiseNum, tvReadNum, tvReplyCount, tvReplyNum, tvTitle,
          tvUgcCharacter, vCommentContent, vContentDetail, vDivider);
    }
    // getResourceName turns the numeric id into a package:type/name string so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
