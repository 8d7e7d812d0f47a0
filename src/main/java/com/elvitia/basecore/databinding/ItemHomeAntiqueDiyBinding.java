/*
 * Binds the item_home_antique_diy layout, a LinearLayout root with fourteen child views, including
 * RoundCornerImageView, ImageCompareView, LikeView and FakeBoldTextView instances. Both inflate
 * overloads end in bind, which resolves the fourteen ids in declaration order and calls the
 * private constructor only when all are present. The first missing id is turned into its resource
 * name and thrown. Callers then read the public final fields directly, and the references never
 * change after construction.
 */
package com.elvitia.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.R;
import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.customview.ImageCompareView;
import com.elvitia.basecore.ui.customview.LikeView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;

public final class ItemHomeAntiqueDiyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flPic;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  /**
   * Typed ImageCompareView in this layout. The feed image binding uses a RoundCornerImageView for
   * a field of the same name.
   */
  @NonNull
  public final ImageCompareView ivHomeFeed;

  @NonNull
  public final RoundCornerImageView ivHomePic;

  @NonNull
  public final LikeView ivLike;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final TextView tvDiyDisplay;

  /**
   * Typed ImageView and looked up as one, so TextView methods are not available on it.
   */
  @NonNull
  public final ImageView tvForumReviewStatus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRefreshDel;

  @NonNull
  public final FakeBoldTextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWorkStatus;

  /**
   * Typed RoundCornerImageView, the same class as ivAvatar and ivHomePic.
   */
  @NonNull
  public final RoundCornerImageView vMask;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   */
  private ItemHomeAntiqueDiyBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flPic,
      @NonNull RoundCornerImageView ivAvatar, @NonNull ImageCompareView ivHomeFeed,
      @NonNull RoundCornerImageView ivHomePic, @NonNull LikeView ivLike,
      @NonNull LinearLayout llStatus, @NonNull TextView tvDiyDisplay,
      @NonNull ImageView tvForumReviewStatus, @NonNull TextView tvName,
      @NonNull TextView tvRefreshDel, @NonNull FakeBoldTextView tvStatus,
      @NonNull TextView tvTitle, @NonNull TextView tvWorkStatus,
      @NonNull RoundCornerImageView vMask) {
    this.rootView = rootView;
    this.flPic = flPic;
    this.ivAvatar = ivAvatar;
    this.ivHomeFeed = ivHomeFeed;
    this.ivHomePic = ivHomePic;
    this.ivLike = ivLike;
    this.llStatus = llStatus;
    this.tvDiyDisplay = tvDiyDisplay;
    this.tvForumReviewStatus = tvForumReviewStatus;
    this.tvName = tvName;
    this.tvRefreshDel = tvRefreshDel;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvWorkStatus = tvWorkStatus;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAntiqueDiyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAntiqueDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so bind sees it before it joins the parent. parent is still
    // used for layout params.
    View root = inflater.inflate(R.layout.item_home_antique_diy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAntiqueDiyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // findChildViewById searches the views below rootView, not rootView itself. If the layout
    // lacks tv_refresh_del, the first nine lookups succeed and id is R.id.tv_refresh_del at the
    // break. The message names that id, and tv_status through v_mask are never checked.
    missingId: {
      id = R.id.fl_pic;
      FrameLayout flPic = ViewBindings.findChildViewById(rootView, id);
      if (flPic == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundCornerImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_home_feed;
      ImageCompareView ivHomeFeed = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeFeed == null) {
        break missingId;
      }

      id = R.id.iv_home_pic;
      RoundCornerImageView ivHomePic = ViewBindings.findChildViewById(rootView, id);
      if (ivHomePic == null) {
        break missingId;
      }

      id = R.id.iv_like;
      LikeView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.tv_diy_display;
      TextView tvDiyDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvDiyDisplay == null) {
        break missingId;
      }

      id = R.id.tv_forum_review_status;
      ImageView tvForumReviewStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvForumReviewStatus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_refresh_del;
      TextView tvRefreshDel = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshDel == null) {
        break missingId;
      }

      id = R.id.tv_status;
      // The declared variable type fixes the expected class. If the view with this id is not a
      // FakeBoldTextView, the assignment throws ClassCastException rather than returning null.
      FakeBoldTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_work_status;
      TextView tvWorkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkStatus == null) {
        break missingId;
      }

      id = R.id.v_mask;
      RoundCornerImageView vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type fails here after all fourteen
      // lookups succeed.
      return new ItemHomeAntiqueDiyBinding((LinearLayout) rootView, flPic, ivAvatar, ivHomeFeed,
          ivHomePic, ivLike, llStatus, tvDiyDisplay, tvForumReviewStatus, tvName, tvRefreshDel,
          tvStatus, tvTitle, tvWorkStatus, vMask);
    }
    // Only the failure path reaches this line; id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
