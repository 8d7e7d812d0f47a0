/*
 * Binds the shared header block of a publish item, rooted at a ConstraintLayout, and exposes
 * avatar, user name, title, content, address, review status and tvAntiqueName views. Besides its
 * own inflate entry points, ItemMyPublishDataOneImageBinding binds it as a child by passing the
 * view it found under my_publish_content to bind. A failure here therefore surfaces from that
 * parent's bind. Seven lookups run in a fixed order, and the instance is built only after all of
 * them succeed.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.EllipsizeTipsTextView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.basecore.ui.customview.UserNameView;
import com.elvitia.mainforum.R;

public final class ItemMyPublishHeadContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView ivForumAvatar;

  @NonNull
  public final TextView tvAntiqueName;

  @NonNull
  public final TextView tvForumAddress;

  /**
   * Held as EllipsizeTipsTextView, so its own methods are callable without a cast. The layout must
   * declare this id with that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EllipsizeTipsTextView tvForumContent;

  @NonNull
  public final TextView tvForumReviewStatus;

  @NonNull
  public final TextView tvForumTitle;

  @NonNull
  public final UserNameView tvForumUserName;

  /**
   * The constructor is private, so instances come only from bind, where every argument has already
   * been checked non-null.
   */
  private ItemMyPublishHeadContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView ivForumAvatar, @NonNull TextView tvAntiqueName,
      @NonNull TextView tvForumAddress, @NonNull EllipsizeTipsTextView tvForumContent,
      @NonNull TextView tvForumReviewStatus, @NonNull TextView tvForumTitle,
      @NonNull UserNameView tvForumUserName) {
    this.rootView = rootView;
    this.ivForumAvatar = ivForumAvatar;
    this.tvAntiqueName = tvAntiqueName;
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
    // The parent only supplies layout params here because attach is false. The view is added
    // manually afterwards, so a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_my_publish_head_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPublishHeadContentBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_forum_avatar;
      RoundCornerImageView ivForumAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivForumAvatar == null) {
        break missingId;
      }

      id = R.id.tv_antique_name;
      TextView tvAntiqueName = ViewBindings.findChildViewById(rootView, id);
      if (tvAntiqueName == null) {
        break missingId;
      }

      id = R.id.tv_forum_address;
      TextView tvForumAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvForumAddress == null) {
        break missingId;
      }

      id = R.id.tv_forum_content;
      // The generic lookup is checked at this assignment, so a plain TextView under
      // tv_forum_content would throw ClassCastException rather than report a missing view.
      EllipsizeTipsTextView tvForumContent = ViewBindings.findChildViewById(rootView, id);
      if (tvForumContent == null) {
        break missingId;
      }

      id = R.id.tv_forum_review_status;
      TextView tvForumReviewStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvForumReviewStatus == null) {
        break missingId;
      }

      id = R.id.tv_forum_title;
      TextView tvForumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvForumTitle == null) {
        break missingId;
      }

      id = R.id.tv_forum_user_name;
      UserNameView tvForumUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvForumUserName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, including the view the one-image item passes in from
      // its my_publish_content lookup; any other class throws ClassCastException.
      return new ItemMyPublishHeadContentBinding((ConstraintLayout) rootView, ivForumAvatar,
          tvAntiqueName, tvForumAddress, tvForumContent, tvForumReviewStatus, tvForumTitle,
          tvForumUserName);
    }
    // If avatar and title are both absent, id still holds iv_forum_avatar, the first one checked,
    // so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
