/*
 * Wraps the item_game_main_btn layout, whose root is a FrameLayout holding an image and a
 * StrokeTextView, and exposes them as typed fields. Inflating, with or without a parent, ends in
 * bind, which finds both children or throws, naming the first missing ID.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;
import com.velrelor.shanhai.game.component.StrokeTextView;

public final class ItemGameMainBtnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemImg;

  /**
   * Typed as the project's StrokeTextView rather than a plain TextView, so bind's lookup of
   * item_text assigns straight to that class.
   */
  @NonNull
  public final StrokeTextView itemText;

  private ItemGameMainBtnBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemImg,
      @NonNull StrokeTextView itemText) {
    this.rootView = rootView;
    this.itemImg = itemImg;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameMainBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameMainBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the row root; a parent still shapes its layout
    // params.
    View root = inflater.inflate(R.layout.item_game_main_btn, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameMainBtnBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.item_img;
      ImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.item_text;
      // findChildViewById is generic, so if item_text is not a StrokeTextView, the assignment
      // throws ClassCastException rather than returning null.
      StrokeTextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // Requires the root element to be a FrameLayout.
      return new ItemGameMainBtnBinding((FrameLayout) rootView, itemImg, itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
