/*
 * Binds the item_feedback_data_add layout, a ConstraintLayout root with a RoundCornerImageView and
 * a TextView, to typed fields. The inflate overloads build the tree and delegate to bind. bind
 * looks up the two children by id, casts the root, and only then calls the private constructor, so
 * a returned binding never holds a null view.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mainme.R;

public final class ItemFeedbackDataAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView ivFeedbackAdd;

  @NonNull
  public final TextView tvAdd;

  private ItemFeedbackDataAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView ivFeedbackAdd, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.ivFeedbackAdd = ivFeedbackAdd;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackDataAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, leaving the root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackDataAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback_data_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackDataAddBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      id = R.id.iv_feedback_add;
      // The lookup's generic result is cast to RoundCornerImageView on assignment, so a view of
      // another class at iv_feedback_add fails with ClassCastException rather than with the
      // missing-view exception.
      RoundCornerImageView ivFeedbackAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackAdd == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      return new ItemFeedbackDataAddBinding((ConstraintLayout) rootView, ivFeedbackAdd, tvAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
