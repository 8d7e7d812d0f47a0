/*
 * Holds every child view of a reply item layout, including a nested binding for its bottom
 * container and two custom recycler widgets. Both inflate overloads end in bind, the only caller
 * of the private constructor, so an instance has all thirteen children present. bind looks them up
 * in a fixed order, delegating the bottom container's own children to
 * LayoutPlayerCommentDetailFunctionBinding.bind, and stops at the first failure. When asked to
 * attach, inflate adds the item to the parent itself and returns the item's root.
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
import com.elvitia.comment.widget.CommentInfoItemRecyclerView;
import com.elvitia.comment.widget.NestRecyclerView;

public final class ItemReplyCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a plain view, so callers reach the container's own children
   * through it.
   */
  @NonNull
  public final LayoutPlayerCommentDetailFunctionBinding bottomContainer;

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

  /**
   * The root must be a RelativeLayout or the cast at construction throws ClassCastException, but
   * only after every lookup has passed.
   */
  @NonNull
  public static ItemReplyCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // The container is first found as a plain View so a missing container is reported here under
      // this layout's ID, before the nested bind runs.
      id = R.id.bottom_container;
      View bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }
      // The nested bind checks the container's own children and throws its own exception if one is
      // absent, so a failure there stops this method before divider and the later views are
      // checked.
      LayoutPlayerCommentDetailFunctionBinding bottomContainerBinding = LayoutPlayerCommentDetailFunctionBinding.bind(bottomContainer);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The ID entry uses mixed case, so a missing header container is reported as fl_Head exactly
      // as written.
      id = R.id.fl_Head;
      FrameLayout flHead = ViewBindings.findChildViewById(rootView, id);
      if (flHead == null) {
        break missingId;
      }

      id = R.id.header_reply_icon;
      ImageView headerReplyIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerReplyIcon == null) {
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

      id = R.id.load_more_reply_tips;
      TextView loadMoreReplyTips = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreReplyTips == null) {
        break missingId;
      }

      id = R.id.name_container;
      LinearLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.reply_to_nickname;
      TextView replyToNickname = ViewBindings.findChildViewById(rootView, id);
      if (replyToNickname == null) {
        break missingId;
      }

      // findChildViewById is generic, so the type check happens on assignment; a view with this ID
      // of another class throws ClassCastException rather than the missing-view exception.
      id = R.id.rvPhoto;
      CommentInfoItemRecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.thirdReplyRecycler;
      NestRecyclerView thirdReplyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (thirdReplyRecycler == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // Reached only when the container and all twelve other lookups succeeded.
      return new ItemReplyCommentBinding((RelativeLayout) rootView, bottomContainerBinding, divider,
          flHead, headerReplyIcon, ivCommentCorner, ivHead, loadMoreReplyTips, nameContainer,
          replyToNickname, rvPhoto, thirdReplyRecycler, tvContent, tvNickName);
    }
    // id holds the last ID tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
