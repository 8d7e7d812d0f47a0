/*
 * Binds the views of the forum image detail screen to typed fields, including a nested binding for
 * the footer section. inflate builds the view tree under a FrameLayout root and passes it to bind.
 * bind looks up each required child by id, wraps the footer's view in its own binding, and returns
 * the populated object or throws naming the first missing id. Nothing is stored beyond the final
 * references taken in bind.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.basecore.ui.customview.UserNameView;
import com.elvitia.basecore.ui.view.NewFollowbutton;
import com.elvitia.mainforum.R;

public final class ActivityForumImgDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewFollowbutton btnFollow;

  /**
   * Refers to the same FrameLayout as rootView; bind assigns the root itself here instead of
   * looking it up.
   */
  @NonNull
  public final FrameLayout cdlContent;

  @NonNull
  public final ConstraintLayout clForumHead;

  @NonNull
  public final FragmentContainerView fcForumCommentDetail;

  /**
   * Holds a binding for the footer section rather than a raw view, so callers reach the footer's
   * children through that object's fields.
   */
  @NonNull
  public final ItemForumDetailBotContentBinding forumDetailFooter;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final TextView tvForumTopicPublish;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final UserNameView tvUserName;

  private ActivityForumImgDetailBinding(@NonNull FrameLayout rootView,
      @NonNull NewFollowbutton btnFollow, @NonNull FrameLayout cdlContent,
      @NonNull ConstraintLayout clForumHead, @NonNull FragmentContainerView fcForumCommentDetail,
      @NonNull ItemForumDetailBotContentBinding forumDetailFooter,
      @NonNull RoundCornerImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivOption,
      @NonNull TextView tvForumTopicPublish, @NonNull TextView tvTitle,
      @NonNull UserNameView tvUserName) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.cdlContent = cdlContent;
    this.clForumHead = clForumHead;
    this.fcForumCommentDetail = fcForumCommentDetail;
    this.forumDetailFooter = forumDetailFooter;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivOption = ivOption;
    this.tvForumTopicPublish = tvForumTopicPublish;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForumImgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumImgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_forum_img_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForumImgDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the id it is about to look up, so after a break id identifies the first
    // absent view in this order, from btn_follow through tv_user_name.
    missingId: {
      id = R.id.btn_follow;
      NewFollowbutton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      // No lookup is made for this field: the root view itself is used, so it can never be
      // reported missing, and the cast fails only if the root is not a FrameLayout.
      FrameLayout cdlContent = (FrameLayout) rootView;

      id = R.id.cl_forum_head;
      ConstraintLayout clForumHead = ViewBindings.findChildViewById(rootView, id);
      if (clForumHead == null) {
        break missingId;
      }

      id = R.id.fc_forum_comment_detail;
      FragmentContainerView fcForumCommentDetail = ViewBindings.findChildViewById(rootView, id);
      if (fcForumCommentDetail == null) {
        break missingId;
      }

      id = R.id.forum_detail_footer;
      View forumDetailFooter = ViewBindings.findChildViewById(rootView, id);
      if (forumDetailFooter == null) {
        break missingId;
      }
      // The footer is first located as a plain View so that its absence reports
      // forum_detail_footer; it is then handed to the nested binding's bind, which resolves the
      // footer's own children.
      ItemForumDetailBotContentBinding binding_forumDetailFooter = ItemForumDetailBotContentBinding.bind(forumDetailFooter);

      id = R.id.iv_avatar;
      RoundCornerImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_option;
      ImageView ivOption = ViewBindings.findChildViewById(rootView, id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.tv_forum_topic_publish;
      TextView tvForumTopicPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvForumTopicPublish == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      UserNameView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, giving the same object that cdlContent
      // already holds.
      return new ActivityForumImgDetailBinding((FrameLayout) rootView, btnFollow, cdlContent,
          clForumHead, fcForumCommentDetail, binding_forumDetailFooter, ivAvatar, ivBack, ivOption,
          tvForumTopicPublish, tvTitle, tvUserName);
    }
    // Reached only by a break; the label and this local share the name missingId without clashing,
    // since Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
