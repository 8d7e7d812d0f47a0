/*
 * Gives typed access to the item_museum_order_feed layout: a ConstraintLayout root containing a
 * FrameLayout, a RoundCornerImageView and a TextView. Either inflate overload inflates the layout
 * and passes the root to bind, which can also be called on its own with an existing view. bind
 * resolves fl_museum_order_btn, iv_image and tv_title in that order and returns an instance only
 * when all three are found. Otherwise it throws, naming the first id it could not find.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mylibrary.R;

public final class ItemMuseumOrderFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMuseumOrderBtn;

  @NonNull
  public final RoundCornerImageView ivImage;

  @NonNull
  public final TextView tvTitle;

  private ItemMuseumOrderFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMuseumOrderBtn, @NonNull RoundCornerImageView ivImage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flMuseumOrderBtn = flMuseumOrderBtn;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMuseumOrderFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root stays detached and keeps the layout parameters declared in its
    // layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMuseumOrderFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters for the root. If attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_museum_order_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMuseumOrderFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.fl_museum_order_btn;
      FrameLayout flMuseumOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (flMuseumOrderBtn == null) {
        break missingId;
      }

      // Runs only after fl_museum_order_btn was found, so a failure here names iv_image.
      id = R.id.iv_image;
      RoundCornerImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ItemMuseumOrderFeedBinding((ConstraintLayout) rootView, flMuseumOrderBtn, ivImage,
          tvTitle);
    }
    // Example: if only iv_image is missing, id still equals R.id.iv_image here. The message is
    // then the fixed prefix followed by that id's package:type/name resource string, and tv_title
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
