/*
 * Gives typed access to the activity_other_userinfo layout, whose FrameLayout root must hold a
 * NewFollowbutton, another FrameLayout, a RoundCornerImageView and two ImageViews. inflate builds
 * the tree and passes the root to bind. bind resolves each id in a fixed order and either returns
 * a binding with all five views or throws naming the first id it did not find.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.basecore.ui.view.NewFollowbutton;
import com.elvitia.mainme.R;

public final class ActivityOtherUserinfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewFollowbutton btnFollowSmall;

  /**
   * Found by id under the root, so it is a descendant of rootView and a different object from the
   * one getRoot returns.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final RoundCornerImageView ivAvatarSmall;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSet;

  private ActivityOtherUserinfoBinding(@NonNull FrameLayout rootView,
      @NonNull NewFollowbutton btnFollowSmall, @NonNull FrameLayout flRoot,
      @NonNull RoundCornerImageView ivAvatarSmall, @NonNull ImageView ivBack,
      @NonNull ImageView ivSet) {
    this.rootView = rootView;
    this.btnFollowSmall = btnFollowSmall;
    this.flRoot = flRoot;
    this.ivAvatarSmall = ivAvatarSmall;
    this.ivBack = ivBack;
    this.ivSet = ivSet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent instead of the layout root, and
    // bind would then cast the parent to FrameLayout; adding the view afterwards avoids that.
    View root = inflater.inflate(R.layout.activity_other_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherUserinfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_follow_small;
      NewFollowbutton btnFollowSmall = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowSmall == null) {
        break missingId;
      }

      id = R.id.fl_root;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.iv_avatar_small;
      RoundCornerImageView ivAvatarSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarSmall == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_set;
      ImageView ivSet = ViewBindings.findChildViewById(rootView, id);
      if (ivSet == null) {
        break missingId;
      }

      return new ActivityOtherUserinfoBinding((FrameLayout) rootView, btnFollowSmall, flRoot,
          ivAvatarSmall, ivBack, ivSet);
    }
    // getResourceName throws Resources.NotFoundException if id has no resource name. Otherwise,
    // the message carries the full name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
