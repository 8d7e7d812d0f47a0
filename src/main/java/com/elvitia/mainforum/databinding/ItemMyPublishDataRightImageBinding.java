/*
 * Holds direct references to every view of the right-image publish item: a ConstraintLayout, an
 * ImageView and a TextView named for review content, a RoundCornerImageView, title, content and
 * tvAntiqueName text views, and a nested footer binding. inflate creates
 * R.layout.item_my_publish_data_right_image and delegates to bind. bind resolves all eight
 * children under the LinearLayout root in declaration order and fails on the first one that is
 * absent. Unlike the one-image variant, title and content views are held here directly rather than
 * through a nested header binding.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mainforum.R;

public final class ItemMyPublishDataRightImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clMyPublishContentReview;

  /**
   * A nested binding, not a view; its root is the child found under forum_footer.
   */
  @NonNull
  public final ItemForumImgBotContentBinding forumFooter;

  @NonNull
  public final RoundCornerImageView ivMyPublishContentImage;

  @NonNull
  public final ImageView ivMyPublishContentReviewIcon;

  /**
   * Typed TextView despite its iv prefix, so text setters apply to it without a cast.
   */
  @NonNull
  public final TextView ivMyPublishContentReviewText;

  @NonNull
  public final TextView tvAntiqueName;

  @NonNull
  public final TextView tvForumContent;

  @NonNull
  public final TextView tvForumTitle;

  private ItemMyPublishDataRightImageBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clMyPublishContentReview,
      @NonNull ItemForumImgBotContentBinding forumFooter,
      @NonNull RoundCornerImageView ivMyPublishContentImage,
      @NonNull ImageView ivMyPublishContentReviewIcon,
      @NonNull TextView ivMyPublishContentReviewText, @NonNull TextView tvAntiqueName,
      @NonNull TextView tvForumContent, @NonNull TextView tvForumTitle) {
    this.rootView = rootView;
    this.clMyPublishContentReview = clMyPublishContentReview;
    this.forumFooter = forumFooter;
    this.ivMyPublishContentImage = ivMyPublishContentImage;
    this.ivMyPublishContentReviewIcon = ivMyPublishContentReviewIcon;
    this.ivMyPublishContentReviewText = ivMyPublishContentReviewText;
    this.tvAntiqueName = tvAntiqueName;
    this.tvForumContent = tvForumContent;
    this.tvForumTitle = tvForumTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPublishDataRightImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPublishDataRightImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params because attach is passed as false. The view is
    // then added manually when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_publish_data_right_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPublishDataRightImageBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.cl_my_publish_content_review;
      // findChildViewById is generic over its return type, so the type check happens at this
      // assignment. A view with this id but a different class throws ClassCastException here, not
      // null.
      ConstraintLayout clMyPublishContentReview = ViewBindings.findChildViewById(rootView, id);
      if (clMyPublishContentReview == null) {
        break missingId;
      }

      id = R.id.forum_footer;
      View forumFooter = ViewBindings.findChildViewById(rootView, id);
      if (forumFooter == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a failure inside the footer is
      // reported ahead of any later missing id in this layout.
      ItemForumImgBotContentBinding binding_forumFooter = ItemForumImgBotContentBinding.bind(forumFooter);

      id = R.id.iv_my_publish_content_image;
      RoundCornerImageView ivMyPublishContentImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMyPublishContentImage == null) {
        break missingId;
      }

      id = R.id.iv_my_publish_content_review_icon;
      ImageView ivMyPublishContentReviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMyPublishContentReviewIcon == null) {
        break missingId;
      }

      id = R.id.iv_my_publish_content_review_text;
      TextView ivMyPublishContentReviewText = ViewBindings.findChildViewById(rootView, id);
      if (ivMyPublishContentReviewText == null) {
        break missingId;
      }

      id = R.id.tv_antique_name;
      TextView tvAntiqueName = ViewBindings.findChildViewById(rootView, id);
      if (tvAntiqueName == null) {
        break missingId;
      }

      id = R.id.tv_forum_content;
      TextView tvForumContent = ViewBindings.findChildViewById(rootView, id);
      if (tvForumContent == null) {
        break missingId;
      }

      id = R.id.tv_forum_title;
      TextView tvForumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvForumTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed, so every public field of the result is
      // non-null. The cast requires the layout root to be a LinearLayout.
      return new ItemMyPublishDataRightImageBinding((LinearLayout) rootView,
          clMyPublishContentReview, binding_forumFooter, ivMyPublishContentImage,
          ivMyPublishContentReviewIcon, ivMyPublishContentReviewText, tvAntiqueName, tvForumContent,
          tvForumTitle);
    }
    // id holds the first absent view's id at this point. For example, if only the last lookup
    // failed, getResourceName returns a name of the form package:id/tv_forum_title, and that name
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
