/*
 * Binds the item_feedback_data_normal layout, a FrameLayout root holding a delete view and a
 * RoundCornerImageView, to public final fields. inflate builds the tree and passes it to bind.
 * bind resolves the two children in order, then casts the root and constructs the binding; if a
 * child is missing it throws instead of returning.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mainme.R;

public final class ItemFeedbackDataNormalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so whatever widget class the layout puts at iv_feedback_delete is
   * accepted; callers get only View methods unless they cast.
   */
  @NonNull
  public final View ivFeedbackDelete;

  @NonNull
  public final RoundCornerImageView ivFeedbackImg;

  private ItemFeedbackDataNormalBinding(@NonNull FrameLayout rootView,
      @NonNull View ivFeedbackDelete, @NonNull RoundCornerImageView ivFeedbackImg) {
    this.rootView = rootView;
    this.ivFeedbackDelete = ivFeedbackDelete;
    this.ivFeedbackImg = ivFeedbackImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackDataNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackDataNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback_data_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackDataNormalBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      // This lookup can fail only on absence, not on type, since every view is a View.
      id = R.id.iv_feedback_delete;
      View ivFeedbackDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackDelete == null) {
        break missingId;
      }

      id = R.id.iv_feedback_img;
      RoundCornerImageView ivFeedbackImg = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackImg == null) {
        break missingId;
      }

      // The FrameLayout cast requires the layout's root to be a FrameLayout or a subclass.
      return new ItemFeedbackDataNormalBinding((FrameLayout) rootView, ivFeedbackDelete,
          ivFeedbackImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
