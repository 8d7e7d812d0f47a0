/*
 * Gives typed access to the views of the fragment_player_comment_detail layout, either through an
 * inflate overload or by passing an existing root to bind. bind looks up ten views by id in a
 * fixed order and wraps reply_bottom_container in its own LayoutPlayerReplyCommentButtonBinding.
 * It throws, naming the first id that was not found. The root is exposed twice, through getRoot
 * and through the public rootView field, and both refer to the same RelativeLayout.
 */
package com.cyvenor.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.comment.R;
import com.cyvenor.comment.widget.NestRecyclerView;

public final class FragmentPlayerCommentDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object for the public rootView field below.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final View divider1;

  @NonNull
  public final FrameLayout flWebView;

  @NonNull
  public final ImageView ivDelComment;

  /**
   * Nested binding for the included container; callers reach its child views through this object,
   * not through fields of this class.
   */
  @NonNull
  public final LayoutPlayerReplyCommentButtonBinding replyBottomContainer;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RelativeLayout rlCommentList;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Not a child looked up by id: bind passes the cast root here too, so this equals rootLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final NestRecyclerView rvReplyList;

  @NonNull
  public final TextView txTitle;

  /**
   * Private; only bind calls it, and only after every lookup and the nested bind have completed.
   */
  private FragmentPlayerCommentDetailBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView closeIcon, @NonNull View divider1, @NonNull FrameLayout flWebView,
      @NonNull ImageView ivDelComment,
      @NonNull LayoutPlayerReplyCommentButtonBinding replyBottomContainer,
      @NonNull RelativeLayout rlClose, @NonNull RelativeLayout rlCommentList,
      @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout rootView,
      @NonNull NestRecyclerView rvReplyList, @NonNull TextView txTitle) {
    this.rootLayout = rootLayout;
    this.closeIcon = closeIcon;
    this.divider1 = divider1;
    this.flWebView = flWebView;
    this.ivDelComment = ivDelComment;
    this.replyBottomContainer = replyBottomContainer;
    this.rlClose = rlClose;
    this.rlCommentList = rlCommentList;
    this.rlTitle = rlTitle;
    this.rootView = rootView;
    this.rvReplyList = rvReplyList;
    this.txTitle = txTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentPlayerCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other binding classes, parent only supplies LayoutParams here; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_player_comment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerCommentDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.flWebView;
      FrameLayout flWebView = rootView.findViewById(id);
      if (flWebView == null) {
        break missingId;
      }

      id = R.id.ivDelComment;
      ImageView ivDelComment = rootView.findViewById(id);
      if (ivDelComment == null) {
        break missingId;
      }

      // Looked up as a plain View because its children are bound by the separate binding on the
      // next line.
      id = R.id.reply_bottom_container;
      View replyBottomContainer = rootView.findViewById(id);
      if (replyBottomContainer == null) {
        break missingId;
      }
      // The nested bind runs here, between lookups, so its work happens before rlClose,
      // rlCommentList, rlTitle, rvReplyList and txTitle are looked up.
      LayoutPlayerReplyCommentButtonBinding binding_replyBottomContainer = LayoutPlayerReplyCommentButtonBinding.bind(replyBottomContainer);

      id = R.id.rlClose;
      RelativeLayout rlClose = rootView.findViewById(id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.rlCommentList;
      RelativeLayout rlCommentList = rootView.findViewById(id);
      if (rlCommentList == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      // A cast of the whole root, not a lookup, so it never breaks to the throw; a root that is
      // not a RelativeLayout throws ClassCastException here, before rvReplyList is checked.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.rvReplyList;
      NestRecyclerView rvReplyList = rootView.findViewById(id);
      if (rvReplyList == null) {
        break missingId;
      }

      id = R.id.txTitle;
      TextView txTitle = rootView.findViewById(id);
      if (txTitle == null) {
        break missingId;
      }

      return new FragmentPlayerCommentDetailBinding((RelativeLayout) rootView, closeIcon, divider1,
          flWebView, ivDelComment, binding_replyBottomContainer, rlClose, rlCommentList, rlTitle,
          rootView_, rvReplyList, txTitle);
    }
    // Reached only through a break. If rvReplyList is absent, for example, id holds
    // R.id.rvReplyList, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
