/*
 * Holds typed references to the eleven views of the item_forum_img_detail_head layout under a
 * ConstraintLayout root, among them an avatar, an AutoHideLayout image list, a UserNameView and
 * seven text views. inflate builds the tree from the layout and passes it to bind. bind checks
 * each id in declaration order and constructs the binding only once all eleven are found;
 * otherwise it throws a NullPointerException naming the first absent id. The fields are final and
 * set once in the private constructor, so instances come only from inflate or bind.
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

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.basecore.ui.customview.UserNameView;
import com.elvitia.main_forum.image.ui.AutoHideLayout;
import com.elvitia.mainforum.R;

public final class ItemForumImgDetailHeadBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows ViewBinding's View return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView ivForumContentAvatar;

  /**
   * Typed as AutoHideLayout, so the view with id ll_forum_detail_image_list must be that class or
   * a subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AutoHideLayout llForumDetailImageList;

  @NonNull
  public final TextView tvAiTips;

  @NonNull
  public final TextView tvAntiqueName;

  @NonNull
  public final TextView tvForumContentAddress;

  @NonNull
  public final UserNameView tvForumContentUserName;

  @NonNull
  public final TextView tvForumDetailComment;

  @NonNull
  public final TextView tvForumDetailCommentCount;

  @NonNull
  public final TextView tvForumDetailContent;

  @NonNull
  public final TextView tvForumDetailTitle;

  /**
   * A plain View, so bind checks only that some view carries view_forum_detail_line, whatever its
   * class.
   */
  @NonNull
  public final View viewForumDetailLine;

  private ItemForumImgDetailHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView ivForumContentAvatar,
      @NonNull AutoHideLayout llForumDetailImageList, @NonNull TextView tvAiTips,
      @NonNull TextView tvAntiqueName, @NonNull TextView tvForumContentAddress,
      @NonNull UserNameView tvForumContentUserName, @NonNull TextView tvForumDetailComment,
      @NonNull TextView tvForumDetailCommentCount, @NonNull TextView tvForumDetailContent,
      @NonNull TextView tvForumDetailTitle, @NonNull View viewForumDetailLine) {
    this.rootView = rootView;
    this.ivForumContentAvatar = ivForumContentAvatar;
    this.llForumDetailImageList = llForumDetailImageList;
    this.tvAiTips = tvAiTips;
    this.tvAntiqueName = tvAntiqueName;
    this.tvForumContentAddress = tvForumContentAddress;
    this.tvForumContentUserName = tvForumContentUserName;
    this.tvForumDetailComment = tvForumDetailComment;
    this.tvForumDetailCommentCount = tvForumDetailCommentCount;
    this.tvForumDetailContent = tvForumDetailContent;
    this.tvForumDetailTitle = tvForumDetailTitle;
    this.viewForumDetailLine = viewForumDetailLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumImgDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumImgDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent given with attach forced to false still supplies layout params for the root. The
    // explicit addView runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_forum_img_detail_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumImgDetailHeadBinding bind(@NonNull View rootView) {
    // Breaks out with id holding the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_forum_content_avatar;
      // Each step assigns id before searching, so at any break id names exactly the view that was
      // not found. Views found by earlier steps are dropped.
      RoundCornerImageView ivForumContentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivForumContentAvatar == null) {
        break missingId;
      }

      id = R.id.ll_forum_detail_image_list;
      AutoHideLayout llForumDetailImageList = ViewBindings.findChildViewById(rootView, id);
      if (llForumDetailImageList == null) {
        break missingId;
      }

      id = R.id.tv_ai_tips;
      TextView tvAiTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTips == null) {
        break missingId;
      }

      id = R.id.tv_antique_name;
      TextView tvAntiqueName = ViewBindings.findChildViewById(rootView, id);
      if (tvAntiqueName == null) {
        break missingId;
      }

      id = R.id.tv_forum_content_address;
      TextView tvForumContentAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvForumContentAddress == null) {
        break missingId;
      }

      id = R.id.tv_forum_content_user_name;
      UserNameView tvForumContentUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvForumContentUserName == null) {
        break missingId;
      }

      id = R.id.tv_forum_detail_comment;
      TextView tvForumDetailComment = ViewBindings.findChildViewById(rootView, id);
      if (tvForumDetailComment == null) {
        break missingId;
      }

      id = R.id.tv_forum_detail_comment_count;
      TextView tvForumDetailCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvForumDetailCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_forum_detail_content;
      TextView tvForumDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvForumDetailContent == null) {
        break missingId;
      }

      id = R.id.tv_forum_detail_title;
      TextView tvForumDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvForumDetailTitle == null) {
        break missingId;
      }

      id = R.id.view_forum_detail_line;
      View viewForumDetailLine = ViewBindings.findChildViewById(rootView, id);
      if (viewForumDetailLine == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new ItemForumImgDetailHeadBinding((ConstraintLayout) rootView, ivForumContentAvatar,
          llForumDetailImageList, tvAiTips, tvAntiqueName, tvForumContentAddress,
          tvForumContentUserName, tvForumDetailComment, tvForumDetailCommentCount,
          tvForumDetailContent, tvForumDetailTitle, viewForumDetailLine);
    }
    // Example: with tv_ai_tips absent, the avatar and image list pass and the third check breaks.
    // The exception text then names tv_ai_tips, and later ids such as tv_antique_name are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
