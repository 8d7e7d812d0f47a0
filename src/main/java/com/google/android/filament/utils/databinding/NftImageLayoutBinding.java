/*
 * Binds the four child views of nft_image_layout into a caller-supplied container. That container
 * becomes the binding's root: inflate adds the layout's children straight into the parent and then
 * binds against the parent itself. bind requires all four ids to be found under the root, or it
 * throws on the first absent one. One child is a FrameAnimatorView and the rest are ImageViews.
 */
package com.google.android.filament.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.filament.utils.R;
import com.elvitia.rallerel.nft.effect.frameanimation.FrameAnimatorView;

public final class NftImageLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameAnimatorView brokenEffect;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView mask;

  @NonNull
  public final ImageView maskBg;

  private NftImageLayoutBinding(@NonNull View rootView, @NonNull FrameAnimatorView brokenEffect,
      @NonNull ImageView image, @NonNull ImageView mask, @NonNull ImageView maskBg) {
    this.rootView = rootView;
    this.brokenEffect = brokenEffect;
    this.image = image;
    this.mask = mask;
    this.maskBg = maskBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NftImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required even though it is annotated NonNull, because the layout's views are
    // attached into it. A null parent fails here with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, so there is no separate addView step.
    inflater.inflate(R.layout.nft_image_layout, parent);
    // Binds against parent, not the inflated result, so getRoot later returns the caller's
    // container.
    return bind(parent);
  }

  @NonNull
  public static NftImageLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.broken_effect;
      FrameAnimatorView brokenEffect = ViewBindings.findChildViewById(rootView, id);
      if (brokenEffect == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mask;
      ImageView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.mask_bg;
      ImageView maskBg = ViewBindings.findChildViewById(rootView, id);
      if (maskBg == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any container type works as the root.
      return new NftImageLayoutBinding(rootView, brokenEffect, image, mask, maskBg);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
