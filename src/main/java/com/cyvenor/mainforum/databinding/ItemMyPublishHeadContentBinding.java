/*
 * Binds the item_my_publish_head_content layout to typed fields. inflate builds the view tree and
 * hands its root to bind. bind looks up six child views by id under the ConstraintLayout root and
 * passes them to the private constructor. The resulting holder has final fields that point at the
 * same views shown on screen, so callers update those views directly through it. If any child id
 * is absent, binding stops with a NullPointerException naming that id, so no holder is ever built
 * with a missing view.
 */
package com.cyvenor.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.ui.customview.EllipsizeTipsTextView;
import com.cyvenor.basecore.ui.customview.RoundCornerImageView;
import com.cyvenor.basecore.ui.customview.UserNameView;
import com.cyvenor.mainforum.R;

public final class ItemMyPublishHeadContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView ivForumAvatar;

  @NonNull
  public final TextView tvForumAddress;

  @NonNull
  public final EllipsizeTipsTextView tvForumContent;

  @NonNull
  public final TextView tvForumReviewStatus;

  @NonNull
  public final TextView tvForumTitle;

  @NonNull
  public final UserNameView tvForumUserName;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field holds a
   * non-null view from the same tree as rootView.
   */
  private ItemMyPublishHeadContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView ivForumAvatar, @NonNull TextView tvForumAddress,
      @NonNull EllipsizeTipsTextView tvForumContent, @NonNull TextView tvForumReviewStatus,
      @NonNull TextView tvForumTitle, @NonNull UserNameView tvForumUserName) {
    this.rootView = rootView;
    this.ivForumAvatar = ivForumAvatar;
    this.tvForumAddress = tvForumAddress;
    this.tvForumContent = tvForumContent;
    this.tvForumReviewStatus = tvForumReviewStatus;
    this.tvForumTitle = tvForumTitle;
    this.tvForumUserName = tvForumUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPublishHeadContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPublishHeadContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build layout params for root, and
    // attaching is done separately below. With attachToParent true the parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.item_my_publish_head_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPublishHeadContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_forum_avatar;
      RoundCornerImageView ivForumAvatar = rootView.findViewById(id);
      if (ivForumAvatar == null) {
        break missingId;
      }

      id = R.id.tv_forum_address;
      TextView tvForumAddress = rootView.findViewById(id);
      if (tvForumAddress == null) {
        break missingId;
      }

      id = R.id.tv_forum_content;
      EllipsizeTipsTextView tvForumContent = rootView.findViewById(id);
      if (tvForumContent == null) {
        break missingId;
      }

      id = R.id.tv_forum_review_status;
      TextView tvForumReviewStatus = rootView.findViewById(id);
      if (tvForumReviewStatus == null) {
        break missingId;
      }

      id = R.id.tv_forum_title;
      TextView tvForumTitle = rootView.findViewById(id);
      if (tvForumTitle == null) {
        break missingId;
      }

      id = R.id.tv_forum_user_name;
      UserNameView tvForumUserName = rootView.findViewById(id);
      if (tvForumUserName == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ItemMyPublishHeadContentBinding((ConstraintLayout) rootView, ivForumAvatar,
          tvForumAddress, tvForumContent, tvForumReviewStatus, tvForumTitle, tvForumUserName);
    }
    // Turns the numeric id of the first missing view into its resource name for the error message.
    // For example, a layout without tv_forum_title passes the first four lookups, and the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
