/*
 * Gives typed access to the share view of the success layout: a FrameLayout root holding a card,
 * two shaped images, a scan image, three text views and a plain info view. Callers inflate it with
 * an optional parent or bind a view they inflated themselves. Either way, bind searches for the
 * eight ids in a fixed order. It returns a binding only if all of them are present, and otherwise
 * throws naming the first one missing.
 */
package com.elvitia.mylibrary.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.elvitia.mylibrary.R;

public final class LayoutDiySuccessShareViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardShareView;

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
   * Typed as plain View, so the lookup accepts whatever widget the layout places under this id.
   */
  @NonNull
  public final View viewShareInfo;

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
    // No parent is given, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiySuccessShareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; it is added here only when asked, and parent
    // must then be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_diy_success_share_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiySuccessShareViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order the fields are declared, so with both iv_scan and tv_scan absent
    // the error reports iv_scan, the earlier one. A view of the wrong type under an id throws
    // ClassCastException at its assignment rather than reaching the error below.
    missingId: {
      id = R.id.card_share_view;
      CardView cardShareView = ViewBindings.findChildViewById(rootView, id);
      if (cardShareView == null) {
        break missingId;
      }

      id = R.id.iv_main_bitmap;
      ShapeableImageView ivMainBitmap = ViewBindings.findChildViewById(rootView, id);
      if (ivMainBitmap == null) {
        break missingId;
      }

      id = R.id.iv_owner_avatar;
      ShapeableImageView ivOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.tv_owner_nick_name;
      TextView tvOwnerNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerNickName == null) {
        break missingId;
      }

      id = R.id.tv_save_image;
      TextView tvSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveImage == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.view_share_info;
      View viewShareInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewShareInfo == null) {
        break missingId;
      }

      // rootView must be a FrameLayout for this cast to succeed, matching the type getRoot
      // returns.
      return new LayoutDiySuccessShareViewBinding((FrameLayout) rootView, cardShareView,
          ivMainBitmap, ivOwnerAvatar, ivScan, tvOwnerNickName, tvSaveImage, tvScan, viewShareInfo);
    }
    // id still holds the value of the failed lookup, and getResourceName expands it to package,
    // type and entry, so the message can be traced to the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
