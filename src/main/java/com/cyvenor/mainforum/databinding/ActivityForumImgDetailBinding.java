/*
 * Wraps the image detail screen layout, exposing its header row, avatar and name views, title and
 * publish text, comment fragment container, and a nested binding for the footer. inflate builds
 * the tree from R.layout.activity_forum_img_detail and passes it to bind, which checks each
 * required child by ID before calling the private constructor. The root doubles as cdlContent, so
 * both fields refer to the same FrameLayout. A missing child aborts binding with a
 * NullPointerException naming its ID.
 */
package com.cyvenor.mainforum.databinding;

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

import com.cyvenor.basecore.ui.customview.RoundCornerImageView;
import com.cyvenor.basecore.ui.customview.UserNameView;
import com.cyvenor.mainforum.R;

public final class ActivityForumImgDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cdlContent;

  @NonNull
  public final ConstraintLayout clForumHead;

  @NonNull
  public final FragmentContainerView fcForumCommentDetail;

  /**
   * Binding for the footer, built by passing the found footer view to
   * ItemForumDetailBotContentBinding.bind.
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
      @NonNull FrameLayout cdlContent, @NonNull ConstraintLayout clForumHead,
      @NonNull FragmentContainerView fcForumCommentDetail,
      @NonNull ItemForumDetailBotContentBinding forumDetailFooter,
      @NonNull RoundCornerImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivOption, @NonNull TextView tvForumTopicPublish,
      @NonNull TextView tvTitle, @NonNull UserNameView tvUserName) {
    this.rootView = rootView;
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumImgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams; attachToRoot false keeps the returned view as the
    // inflated root so that bind receives it, and attaching is done below.
    View root = inflater.inflate(R.layout.activity_forum_img_detail, parent, false);
    if (attachToParent) {
      // This branch is only valid with a non-null parent; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForumImgDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is made for cdlContent because the root itself is taken, so id stays unassigned
      // here; a root that is not a FrameLayout throws ClassCastException before any child is
      // checked.
      FrameLayout cdlContent = (FrameLayout) rootView;

      // From here on, each lookup sets id first, so a break leaves id naming the first absent
      // child; e.g. a layout without fc_forum_comment_detail breaks at the second check with that
      // ID.
      id = R.id.cl_forum_head;
      ConstraintLayout clForumHead = (ConstraintLayout) rootView.findViewById(id);
      if (clForumHead == null) {
        break missingId;
      }

      id = R.id.fc_forum_comment_detail;
      FragmentContainerView fcForumCommentDetail = (FragmentContainerView) rootView.findViewById(id);
      if (fcForumCommentDetail == null) {
        break missingId;
      }

      id = R.id.forum_detail_footer;
      // Fetched as a plain View because it is the root of the footer layout, which its own binding
      // class resolves next.
      View forumDetailFooter = rootView.findViewById(id);
      if (forumDetailFooter == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws ends this
      // method before the later views are checked.
      ItemForumDetailBotContentBinding binding_forumDetailFooter = ItemForumDetailBotContentBinding.bind(forumDetailFooter);

      id = R.id.iv_avatar;
      RoundCornerImageView ivAvatar = (RoundCornerImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_option;
      ImageView ivOption = (ImageView) rootView.findViewById(id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.tv_forum_topic_publish;
      TextView tvForumTopicPublish = (TextView) rootView.findViewById(id);
      if (tvForumTopicPublish == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      UserNameView tvUserName = (UserNameView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ActivityForumImgDetailBinding((FrameLayout) rootView, cdlContent, clForumHead,
          fcForumCommentDetail, binding_forumDetailFooter, ivAvatar, ivBack, ivOption,
          tvForumTopicPublish, tvTitle, tvUserName);
    }
    // Converts the stored ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
