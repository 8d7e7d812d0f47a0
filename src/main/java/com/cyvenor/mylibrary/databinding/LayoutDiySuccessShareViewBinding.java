/*
 * Holds typed references to the views of the layout_diy_success_share_view layout, whose root must
 * be a FrameLayout. Both inflate overloads end in bind, which looks up eight required ids in
 * order. bind returns an instance only when all of them are found and otherwise throws a
 * NullPointerException naming the first missing id. The fields are final and are set only by the
 * private constructor.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.cyvenor.mylibrary.R;

public final class LayoutDiySuccessShareViewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view given to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardShareView;

  /**
   * A lookup succeeds only if the view under this id is a Material ShapeableImageView or a
   * subclass of it.
   */
  @NonNull
  public final ShapeableImageView ivMainBitmap;

  @NonNull
  public final ShapeableImageView ivOwnerAvatar;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final TextView tvOwnerNickName;

  @NonNull
  public final TextView tvSaveImage;

  @NonNull
  public final TextView tvScan;

  /**
   * Declared as plain View, so any view class under view_share_info satisfies the lookup.
   */
  @NonNull
  public final View viewShareInfo;

  /**
   * Private, so bind is the only source of instances; the values are stored as passed.
   */
  private LayoutDiySuccessShareViewBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardShareView, @NonNull ShapeableImageView ivMainBitmap,
      @NonNull ShapeableImageView ivOwnerAvatar, @NonNull ImageView ivScan,
      @NonNull TextView tvOwnerNickName, @NonNull TextView tvSaveImage, @NonNull TextView tvScan,
      @NonNull View viewShareInfo) {
    this.rootView = rootView;
    this.cardShareView = cardShareView;
    this.ivMainBitmap = ivMainBitmap;
    this.ivOwnerAvatar = ivOwnerAvatar;
    this.ivScan = ivScan;
    this.tvOwnerNickName = tvOwnerNickName;
    this.tvSaveImage = tvSaveImage;
    this.tvScan = tvScan;
    this.viewShareInfo = viewShareInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiySuccessShareViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent: the root is neither attached nor given layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiySuccessShareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters here because attach is false; addView
    // below handles attachment and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_diy_success_share_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view is reported only after the root may already have been added to the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutDiySuccessShareViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // Lookups go from card_share_view to view_share_info. With iv_scan and tv_scan both absent,
      // the message names iv_scan because it is checked first.
      id = R.id.card_share_view;
      // The assignment casts the result, so a view of another class under this id throws
      // ClassCastException instead of the missing-view error.
      CardView cardShareView = rootView.findViewById(id);
      if (cardShareView == null) {
        break missingId;
      }

      id = R.id.iv_main_bitmap;
      ShapeableImageView ivMainBitmap = rootView.findViewById(id);
      if (ivMainBitmap == null) {
        break missingId;
      }

      id = R.id.iv_owner_avatar;
      ShapeableImageView ivOwnerAvatar = rootView.findViewById(id);
      if (ivOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.tv_owner_nick_name;
      TextView tvOwnerNickName = rootView.findViewById(id);
      if (tvOwnerNickName == null) {
        break missingId;
      }

      id = R.id.tv_save_image;
      TextView tvSaveImage = rootView.findViewById(id);
      if (tvSaveImage == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = rootView.findViewById(id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.view_share_info;
      View viewShareInfo = rootView.findViewById(id);
      if (viewShareInfo == null) {
        break missingId;
      }

      // The root is cast only after every lookup, so a root that is not a FrameLayout surfaces as
      // ClassCastException only when all eight children exist.
      return new LayoutDiySuccessShareViewBinding((FrameLayout) rootView, cardShareView,
          ivMainBitmap, ivOwnerAvatar, ivScan, tvOwnerNickName, tvSaveImage, tvScan, viewShareInfo);
    }
    // Only reached through a break; id holds the value set before the failed lookup, and
    // getResourceName expands it to package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
