/*
 * Holds typed references to the eight views of the item_forum_img_head_content layout under a
 * ConstraintLayout root: a follow button, an avatar, plain and custom text views, and a
 * UserNameView. It is used on its own through inflate, and also as the nested block that
 * ItemForumImgDataOneImageBinding.bind builds from its forum_content child. In that nested use,
 * this bind is what checks that those eight views exist. bind searches the ids in a fixed order
 * and throws a NullPointerException naming the first one not found.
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
import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.basecore.ui.customview.UserNameView;
import com.elvitia.basecore.ui.view.NewFollowbutton;
import com.elvitia.mainforum.R;

public final class ItemForumImgHeadContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as NewFollowbutton, so the btn_follow view must be that class or a subclass. Otherwise
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NewFollowbutton btnFollow;

  @NonNull
  public final RoundCornerImageView ivForumAvatar;

  /**
   * Uses the same id name, tv_antique_name, as ItemForumImgDetailHeadBinding. Each binding
   * searches only under its own root, so the two lookups do not interfere.
   */
  @NonNull
  public final TextView tvAntiqueName;

  @NonNull
  public final TextView tvFollowed;

  @NonNull
  public final TextView tvForumAddress;

  @NonNull
  public final EllipsizeTipsTextView tvForumContent;

  @NonNull
  public final FakeBoldTextView tvForumTitle;

  @NonNull
  public final UserNameView tvForumUserName;

  private ItemForumImgHeadContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewFollowbutton btnFollow, @NonNull RoundCornerImageView ivForumAvatar,
      @NonNull TextView tvAntiqueName, @NonNull TextView tvFollowed,
      @NonNull TextView tvForumAddress, @NonNull EllipsizeTipsTextView tvForumContent,
      @NonNull FakeBoldTextView tvForumTitle, @NonNull UserNameView tvForumUserName) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.ivForumAvatar = ivForumAvatar;
    this.tvAntiqueName = tvAntiqueName;
    this.tvFollowed = tvFollowed;
    this.tvForumAddress = tvForumAddress;
    this.tvForumContent = tvForumContent;
    this.tvForumTitle = tvForumTitle;
    this.tvForumUserName = tvForumUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumImgHeadContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumImgHeadContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and addView below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_forum_img_head_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumImgHeadContentBinding bind(@NonNull View rootView) {
    // Breaks out with id holding the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_follow;
      // When called from ItemForumImgDataOneImageBinding.bind, rootView is the forum_content view.
      // This search and the ones below therefore look only inside that block.
      NewFollowbutton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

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

      id = R.id.tv_followed;
      TextView tvFollowed = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowed == null) {
        break missingId;
      }

      id = R.id.tv_forum_address;
      TextView tvForumAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvForumAddress == null) {
        break missingId;
      }

      id = R.id.tv_forum_content;
      EllipsizeTipsTextView tvForumContent = ViewBindings.findChildViewById(rootView, id);
      if (tvForumContent == null) {
        break missingId;
      }

      id = R.id.tv_forum_title;
      FakeBoldTextView tvForumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvForumTitle == null) {
        break missingId;
      }

      id = R.id.tv_forum_user_name;
      UserNameView tvForumUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvForumUserName == null) {
        break missingId;
      }

      // The cast requires the block's root view to be a ConstraintLayout; in the nested use, that
      // is the forum_content view itself.
      return new ItemForumImgHeadContentBinding((ConstraintLayout) rootView, btnFollow,
          ivForumAvatar, tvAntiqueName, tvFollowed, tvForumAddress, tvForumContent, tvForumTitle,
          tvForumUserName);
    }
    // Example: if tv_followed is missing, the first three lookups pass and id holds
    // R.id.tv_followed at the break, so the message names it. When nested, the same exception
    // propagates out of the outer binding's bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
