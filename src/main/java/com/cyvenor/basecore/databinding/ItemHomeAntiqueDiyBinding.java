/*
 * Wraps the item_home_antique_diy layout, whose root is a LinearLayout, and exposes twelve of its
 * descendants as non-null fields, several of them typed with classes from the ui.customview
 * package. The inflate overloads inflate the layout and pass the root to bind. bind resolves the
 * twelve ids one after another and stops at the first one missing. Only a root where every lookup
 * succeeds produces a binding; otherwise a NullPointerException names the missing id.
 */
package com.cyvenor.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.R;
import com.cyvenor.basecore.ui.customview.FakeBoldTextView;
import com.cyvenor.basecore.ui.customview.ImageCompareView;
import com.cyvenor.basecore.ui.customview.LikeView;
import com.cyvenor.basecore.ui.customview.RoundCornerImageView;

public final class ItemHomeAntiqueDiyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flPic;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final ImageCompareView ivHomeFeed;

  @NonNull
  public final RoundCornerImageView ivHomePic;

  @NonNull
  public final LikeView ivLike;

  @NonNull
  public final LinearLayout llStatus;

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

  @NonNull
  public final RoundCornerImageView vMask;

  private ItemHomeAntiqueDiyBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flPic,
      @NonNull RoundCornerImageView ivAvatar, @NonNull ImageCompareView ivHomeFeed,
      @NonNull RoundCornerImageView ivHomePic, @NonNull LikeView ivLike,
      @NonNull LinearLayout llStatus, @NonNull TextView tvName, @NonNull TextView tvRefreshDel,
      @NonNull FakeBoldTextView tvStatus, @NonNull TextView tvTitle, @NonNull TextView tvWorkStatus,
      @NonNull RoundCornerImageView vMask) {
    this.rootView = rootView;
    this.flPic = flPic;
    this.ivAvatar = ivAvatar;
    this.ivHomeFeed = ivHomeFeed;
    this.ivHomePic = ivHomePic;
    this.ivLike = ivLike;
    this.llStatus = llStatus;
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
    // Shortcut for a detached root: with no parent, the layout's root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAntiqueDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately by addView, so the inflater only borrows parent for layout
    // params. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_home_antique_diy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAntiqueDiyBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so the id of the failed lookup survives the break.
    int id;
    missingId: {
      // Lookups run in field order; when several views are absent, only the first in this order is
      // reported. A view found under an id but of another type throws ClassCastException at the
      // assignment.
      id = R.id.fl_pic;
      FrameLayout flPic = rootView.findViewById(id);
      if (flPic == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundCornerImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_home_feed;
      ImageCompareView ivHomeFeed = rootView.findViewById(id);
      if (ivHomeFeed == null) {
        break missingId;
      }

      id = R.id.iv_home_pic;
      RoundCornerImageView ivHomePic = rootView.findViewById(id);
      if (ivHomePic == null) {
        break missingId;
      }

      id = R.id.iv_like;
      LikeView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = rootView.findViewById(id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_refresh_del;
      TextView tvRefreshDel = rootView.findViewById(id);
      if (tvRefreshDel == null) {
        break missingId;
      }

      id = R.id.tv_status;
      FakeBoldTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_work_status;
      TextView tvWorkStatus = rootView.findViewById(id);
      if (tvWorkStatus == null) {
        break missingId;
      }

      id = R.id.v_mask;
      RoundCornerImageView vMask = rootView.findViewById(id);
      if (vMask == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast requires the root itself to be a
      // LinearLayout.
      return new ItemHomeAntiqueDiyBinding((LinearLayout) rootView, flPic, ivAvatar, ivHomeFeed, ivHomePic, ivLike, llStatus, tvName, tvRefreshDel, tvStatus, tvTitle, tvWorkStatus, vMask);
    }
    // Example: with iv_like and v_mask both missing, the fifth check breaks first, id holds
    // R.id.iv_like, and the message ends with its resource name in package:id/iv_like form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
