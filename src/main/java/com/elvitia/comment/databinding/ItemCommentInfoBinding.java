/*
 * Binds the item_comment_info layout, whose root is a RelativeLayout, to eighteen final fields.
 * The fields include the project's CommentVoteView and CommentImageRecyclerView widgets. Both
 * inflate overloads funnel into bind, and callers may also call bind directly. bind resolves each
 * child by ID in declaration order and stops at the first one that is absent. The private
 * constructor is reached only with a full set of non-null views. Adding a view to the layout that
 * callers need means adding a field, a constructor parameter and a lookup in bind, kept in the
 * same order.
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
import com.elvitia.comment.widget.CommentImageRecyclerView;
import com.elvitia.comment.widget.CommentVoteView;

public final class ItemCommentInfoBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the FrameLayout roots of the other bindings in this package,
   * so getRoot returns that type without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final FrameLayout flVote;

  @NonNull
  public final CommentVoteView flVoteView;

  @NonNull
  public final ImageView ivCommentCorner;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivHeaderFlag;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout llNickName;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final CommentImageRecyclerView rvPhoto;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentDetail;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUgcCharacter;

  /**
   * Private and called only from bind, so each parameter has already been null-checked there.
   */
  private ItemCommentInfoBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flHeader,
      @NonNull FrameLayout flVote, @NonNull CommentVoteView flVoteView,
      @NonNull ImageView ivCommentCorner, @NonNull ImageView ivHead, @NonNull ImageView ivHeaderFlag,
      @NonNull ImageView ivPlay, @NonNull ImageView ivVideo, @NonNull LinearLayout llNickName,
      @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout rlVideo,
      @NonNull CommentImageRecyclerView rvPhoto, @NonNull TextView tvContent,
      @NonNull TextView tvContentDetail, @NonNull TextView tvLevel, @NonNull TextView tvNickName,
      @NonNull TextView tvTitle, @NonNull TextView tvUgcCharacter) {
    this.rootView = rootView;
    this.flHeader = flHeader;
    this.flVote = flVote;
    this.flVoteView = flVoteView;
    this.ivCommentCorner = ivCommentCorner;
    this.ivHead = ivHead;
    this.ivHeaderFlag = ivHeaderFlag;
    this.ivPlay = ivPlay;
    this.ivVideo = ivVideo;
    this.llNickName = llNickName;
    this.rlTitle = rlTitle;
    this.rlVideo = rlVideo;
    this.rvPhoto = rvPhoto;
    this.tvContent = tvContent;
    this.tvContentDetail = tvContentDetail;
    this.tvLevel = tvLevel;
    this.tvNickName = tvNickName;
    this.tvTitle = tvTitle;
    this.tvUgcCharacter = tvUgcCharacter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root and not the parent. Attaching, when
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_comment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a break exits the block, id names the view
    // that was missing. For example, if tvLevel and tvTitle are both absent, the first fourteen
    // lookups succeed, the fifteenth breaks out, and the exception reports tvLevel only.
    missingId: {
      id = R.id.fl_header;
      FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.flVote;
      FrameLayout flVote = ViewBindings.findChildViewById(rootView, id);
      if (flVote == null) {
        break missingId;
      }

      id = R.id.flVoteView;
      // findChildViewById casts its result to the declared type. If a view with this ID exists but
      // is not a CommentVoteView, the assignment throws ClassCastException instead of taking the
      // missing-view path.
      CommentVoteView flVoteView = ViewBindings.findChildViewById(rootView, id);
      if (flVoteView == null) {
        break missingId;
      }

      id = R.id.ivCommentCorner;
      ImageView ivCommentCorner = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentCorner == null) {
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

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.llNickName;
      LinearLayout llNickName = ViewBindings.findChildViewById(rootView, id);
      if (llNickName == null) {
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
      // Same typing rule as above: the view with ID rvPhoto must be a CommentImageRecyclerView for
      // this assignment to succeed.
      CommentImageRecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvContentDetail;
      TextView tvContentDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDetail == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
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

      // Reached only when all eighteen lookups succeeded. The cast requires the layout root to be
      // a RelativeLayout.
      return new ItemCommentInfoBinding((RelativeLayout) rootView, flHeader, flVote, flVoteView,
          ivCommentCorner, ivHead, ivHeaderFlag, ivPlay, ivVideo, llNickName, rlTitle, rlVideo,
          rvPhoto, tvContent, tvContentDetail, tvLevel, tvNickName, tvTitle, tvUgcCharacter);
    }
    // Runs only after a break; turns the failing numeric ID into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
