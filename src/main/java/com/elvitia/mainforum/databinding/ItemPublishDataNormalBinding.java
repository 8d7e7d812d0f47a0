/*
 * Binds the item_publish_data_normal layout: a FrameLayout root holding a RoundCornerImageView and
 * a delete view. bind looks up the delete view first and then the image, and builds the binding
 * only if both exist. Otherwise it throws NullPointerException naming the first missing id.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mainforum.R;

public final class ItemPublishDataNormalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so the layout may use any view class for this id. Callers get only View
   * methods, such as click listeners, without a cast.
   */
  @NonNull
  public final View ivPublishDelete;

  @NonNull
  public final RoundCornerImageView ivPublishImg;

  private ItemPublishDataNormalBinding(@NonNull FrameLayout rootView,
      @NonNull View ivPublishDelete, @NonNull RoundCornerImageView ivPublishImg) {
    this.rootView = rootView;
    this.ivPublishDelete = ivPublishDelete;
    this.ivPublishImg = ivPublishImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishDataNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishDataNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attach is false. The view is added manually
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_publish_data_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishDataNormalBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_publish_delete;
      View ivPublishDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivPublishDelete == null) {
        break missingId;
      }

      id = R.id.iv_publish_img;
      RoundCornerImageView ivPublishImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPublishImg == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException.
      return new ItemPublishDataNormalBinding((FrameLayout) rootView, ivPublishDelete,
          ivPublishImg);
    }
    // With the delete view present but the image absent, id was last set to iv_publish_img, so the
    // message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
