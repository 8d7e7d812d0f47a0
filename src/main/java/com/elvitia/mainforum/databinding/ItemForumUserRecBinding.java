/*
 * Holds typed references to the follow button, avatar and three text views of the
 * item_forum_user_rec layout, whose root is a ConstraintLayout. Both inflate overloads inflate
 * that layout and pass the root to bind, which can also wrap a root inflated elsewhere. bind looks
 * up each child by id and either returns the filled holder or throws naming the first absent id.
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
import com.elvitia.basecore.ui.view.NewFollowbutton;
import com.elvitia.mainforum.R;

public final class ItemForumUserRecBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NewFollowbutton btnFollow;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvFollowed;

  @NonNull
  public final TextView tvSign;

  private ItemForumUserRecBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewFollowbutton btnFollow, @NonNull RoundCornerImageView ivAvatar,
      @NonNull TextView tvAuthor, @NonNull TextView tvFollowed, @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.ivAvatar = ivAvatar;
    this.tvAuthor = tvAuthor;
    this.tvFollowed = tvFollowed;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumUserRecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumUserRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can give the root layout params from it, while false
    // keeps the root unattached. Attaching happens below on request, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_forum_user_rec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumUserRecBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is assigned before each lookup, so after a break it still holds the failing id. For
    // example, a missing tv_author skips the tv_followed and tv_sign lookups, and the message
    // names tv_author.
    missingId: {
      id = R.id.btn_follow;
      NewFollowbutton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundCornerImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_followed;
      TextView tvFollowed = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowed == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type fails with
      // ClassCastException.
      return new ItemForumUserRecBinding((ConstraintLayout) rootView, btnFollow, ivAvatar, tvAuthor,
          tvFollowed, tvSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
