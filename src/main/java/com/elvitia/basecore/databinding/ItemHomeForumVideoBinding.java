/*
 * Holds typed references to the twelve child views of the item_home_forum_video layout, whose root
 * is a LinearLayout. Callers either inflate the layout through one of the inflate methods or pass
 * an already inflated root to bind, and both paths end in bind. bind looks up each required id in
 * a fixed order and builds the holder only when every lookup succeeds. A missing view ends the
 * lookup at once and surfaces as a NullPointerException naming that view's resource. All fields
 * are final and set once by the private constructor, so an instance stays tied to the single view
 * tree it was built from.
 */
package com.elvitia.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.R;
import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.customview.LikeView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;

public final class ItemHomeForumVideoBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flPic;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final RoundCornerImageView ivHomePic;

  @NonNull
  public final LikeView ivLike;

  @NonNull
  public final LinearLayout llStatus;

  /**
   * Typed as a LinearLayout despite its prefix, so callers must treat it as a container, not as
   * text.
   */
  @NonNull
  public final LinearLayout tvForumReviewStatus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayNum;

  @NonNull
  public final TextView tvRefreshDel;

  @NonNull
  public final FakeBoldTextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RoundCornerImageView vMask;

  /**
   * Private, so instances come only from bind, and every argument has already passed its null
   * check there.
   */
  private ItemHomeForumVideoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flPic,
      @NonNull RoundCornerImageView ivAvatar, @NonNull RoundCornerImageView ivHomePic,
      @NonNull LikeView ivLike, @NonNull LinearLayout llStatus,
      @NonNull LinearLayout tvForumReviewStatus, @NonNull TextView tvName,
      @NonNull TextView tvPlayNum, @NonNull TextView tvRefreshDel,
      @NonNull FakeBoldTextView tvStatus, @NonNull TextView tvTitle,
      @NonNull RoundCornerImageView vMask) {
    this.rootView = rootView;
    this.flPic = flPic;
    this.ivAvatar = ivAvatar;
    this.ivHomePic = ivHomePic;
    this.ivLike = ivLike;
    this.llStatus = llStatus;
    this.tvForumReviewStatus = tvForumReviewStatus;
    this.tvName = tvName;
    this.tvPlayNum = tvPlayNum;
    this.tvRefreshDel = tvRefreshDel;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeForumVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeForumVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it; attaching happens separately below.
    View root = inflater.inflate(R.layout.item_home_forum_video, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeForumVideoBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it identifies the view that was not
    // found.
    int id;
    // Each lookup breaks out of this labeled block on the first null; the block otherwise ends in
    // a return, so the code after it runs only on that failure path.
    missingId: {
      id = R.id.fl_pic;
      // ViewBindings.findChildViewById searches the descendants of rootView for the id and yields
      // null when nothing matches.
      FrameLayout flPic = ViewBindings.findChildViewById(rootView, id);
      if (flPic == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundCornerImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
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

      id = R.id.tv_forum_review_status;
      LinearLayout tvForumReviewStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvForumReviewStatus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_play_num;
      TextView tvPlayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayNum == null) {
        break missingId;
      }

      id = R.id.tv_refresh_del;
      TextView tvRefreshDel = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshDel == null) {
        break missingId;
      }

      id = R.id.tv_status;
      FakeBoldTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_mask;
      RoundCornerImageView vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemHomeForumVideoBinding((LinearLayout) rootView, flPic, ivAvatar, ivHomePic,
          ivLike, llStatus, tvForumReviewStatus, tvName, tvPlayNum, tvRefreshDel, tvStatus, tvTitle,
          vMask);
    }
    // Example: if iv_like is absent, the first four lookups succeed, id is left at R.id.iv_like,
    // and the message carries that id's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
