/*
 * Binds the item_publish_data_normal layout. inflate builds the tree, and bind finds the delete
 * view and the image view under the FrameLayout root before building the holder. The lookups run
 * in field order and stop at the first missing id with a NullPointerException naming it.
 */
package com.cyvenor.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.ui.customview.RoundCornerImageView;
import com.cyvenor.mainforum.R;

public final class ItemPublishDataNormalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods on it, such as setting listeners,
   * without a cast.
   */
  @NonNull
  public final View ivPublishDelete;

  @NonNull
  public final RoundCornerImageView ivPublishImg;

  private ItemPublishDataNormalBinding(@NonNull FrameLayout rootView, @NonNull View ivPublishDelete,
      @NonNull RoundCornerImageView ivPublishImg) {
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
    // Inflated unattached so parent only provides layout params; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_publish_data_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishDataNormalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_publish_delete;
      View ivPublishDelete = rootView.findViewById(id);
      if (ivPublishDelete == null) {
        break missingId;
      }

      id = R.id.iv_publish_img;
      RoundCornerImageView ivPublishImg = rootView.findViewById(id);
      if (ivPublishImg == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; the root cast fails with ClassCastException
      // for a root that is not a FrameLayout.
      return new ItemPublishDataNormalBinding((FrameLayout) rootView, ivPublishDelete, ivPublishImg);
    }
    // For example, a layout missing iv_publish_img passes the first check and leaves id at
    // R.id.iv_publish_img, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
