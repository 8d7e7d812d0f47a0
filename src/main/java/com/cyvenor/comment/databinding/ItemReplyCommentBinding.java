/*
 * Binds the item_reply_comment layout, a RelativeLayout holding image views, text views, a frame,
 * a linear container, a divider, two custom list views and a nested bottom sub-layout. bind looks
 * up thirteen required views by id in a fixed order and wraps the bottom_container view in its own
 * LayoutPlayerCommentDetailFunctionBinding. It then builds the binding from all of them, or throws
 * a NullPointerException that names the first id not found. inflate only builds the view tree and
 * defers to bind.
 */
package com.cyvenor.comment.databinding;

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

import com.cyvenor.comment.R;
import com.cyvenor.comment.widget.CommentInfoItemRecyclerView;
import com.cyvenor.comment.widget.NestRecyclerView;

public final class ItemReplyCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding object for the bottom_container sub-layout rather than the raw view
   * found under that id, so the sub-layout's children are reached through it.
   */
  @NonNull
  public final LayoutPlayerCommentDetailFunctionBinding bottomContainer;

  /**
   * Typed as plain View with no cast in bind, so any view class under the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flHead;

  @NonNull
  public final ImageView headerReplyIcon;

  @NonNull
  public final ImageView ivCommentCorner;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView loadMoreReplyTips;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final TextView replyToNickname;

  @NonNull
  public final CommentInfoItemRecyclerView rvPhoto;

  @NonNull
  public final NestRecyclerView thirdReplyRecycler;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickName;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private ItemReplyCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutPlayerCommentDetailFunctionBinding bottomContainer, @NonNull View divider,
      @NonNull FrameLayout flHead, @NonNull ImageView headerReplyIcon,
      @NonNull ImageView ivCommentCorner, @NonNull ImageView ivHead,
      @NonNull TextView loadMoreReplyTips, @NonNull LinearLayout nameContainer,
      @NonNull TextView replyToNickname, @NonNull CommentInfoItemRecyclerView rvPhoto,
      @NonNull NestRecyclerView thirdReplyRecycler, @NonNull TextView tvContent,
      @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.divider = divider;
    this.flHead = flHead;
    this.headerReplyIcon = headerReplyIcon;
    this.ivCommentCorner = ivCommentCorner;
    this.ivHead = ivHead;
    this.loadMoreReplyTips = loadMoreReplyTips;
    this.nameContainer = nameContainer;
    this.replyToNickname = replyToNickname;
    this.rvPhoto = rvPhoto;
    this.thirdReplyRecycler = thirdReplyRecycler;
    this.tvContent = tvContent;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_reply_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplyCommentBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // Lookups run in the order below and stop at the first miss. For example, if both divider and
    // tvContent are absent, the message names divider only.
    missingId: {
      id = R.id.bottom_container;
      View bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }
      // The found view is wrapped right away by the nested binding's own bind, so only that
      // binding object, not the raw view, reaches the constructor.
      LayoutPlayerCommentDetailFunctionBinding bindingBottomContainer = LayoutPlayerCommentDetailFunctionBinding.bind(bottomContainer);

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_Head;
      // Each cast trusts the layout: a view of another class under fl_Head throws
      // ClassCastException rather than the missing-view NullPointerException.
      FrameLayout flHead = (FrameLayout) rootView.findViewById(id);
      if (flHead == null) {
        break missingId;
      }

      id = R.id.header_reply_icon;
      ImageView headerReplyIcon = (ImageView) rootView.findViewById(id);
      if (headerReplyIcon == null) {
        break missingId;
      }

      id = R.id.ivCommentCorner;
      ImageView ivCommentCorner = (ImageView) rootView.findViewById(id);
      if (ivCommentCorner == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = (ImageView) rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.load_more_reply_tips;
      TextView loadMoreReplyTips = (TextView) rootView.findViewById(id);
      if (loadMoreReplyTips == null) {
        break missingId;
      }

      id = R.id.name_container;
      LinearLayout nameContainer = (LinearLayout) rootView.findViewById(id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.reply_to_nickname;
      TextView replyToNickname = (TextView) rootView.findViewById(id);
      if (replyToNickname == null) {
        break missingId;
      }

      id = R.id.rvPhoto;
      // rvPhoto and thirdReplyRecycler must be these exact custom list classes or subclasses of
      // them, otherwise the cast throws.
      CommentInfoItemRecyclerView rvPhoto = (CommentInfoItemRecyclerView) rootView.findViewById(id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.thirdReplyRecycler;
      NestRecyclerView thirdReplyRecycler = (NestRecyclerView) rootView.findViewById(id);
      if (thirdReplyRecycler == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = (TextView) rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root is cast to RelativeLayout,
      // which fails with ClassCastException if bind was given another view type.
      return new ItemReplyCommentBinding((RelativeLayout) rootView, bindingBottomContainer, divider,
          flHead, headerReplyIcon, ivCommentCorner, ivHead, loadMoreReplyTips, nameContainer,
          replyToNickname, rvPhoto, thirdReplyRecycler, tvContent, tvNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
