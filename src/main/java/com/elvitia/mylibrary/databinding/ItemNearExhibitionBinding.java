/*
 * Holds typed references to the views of the item_near_exhibition layout, a ConstraintLayout with
 * three image views and three text views. Either inflate overload inflates the layout and hands
 * the root to bind. bind looks up iv, iv_left, iv_right, tv_museum, tv_time and tv_title in that
 * order, and it constructs the instance only when all six are found. The root itself is exposed
 * twice, through getRoot() and the root field, and needs no lookup.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mylibrary.R;

public final class ItemNearExhibitionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final RoundCornerImageView ivLeft;

  @NonNull
  public final RoundCornerImageView ivRight;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvMuseum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final FakeBoldTextView tvTitle;

  private ItemNearExhibitionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull RoundCornerImageView ivLeft, @NonNull RoundCornerImageView ivRight,
      @NonNull ConstraintLayout root, @NonNull TextView tvMuseum, @NonNull TextView tvTime,
      @NonNull FakeBoldTextView tvTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.root = root;
    this.tvMuseum = tvMuseum;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNearExhibitionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is returned detached with only its own layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNearExhibitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent supplies layout parameters, and attaching happens only through
    // addView below. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_near_exhibition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNearExhibitionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_left;
      RoundCornerImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      RoundCornerImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // The root is taken directly instead of being searched for, so it is never reported as
      // missing. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_museum;
      TextView tvMuseum = ViewBindings.findChildViewById(rootView, id);
      if (tvMuseum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The declared variable type sets the result type of findChildViewById. A tv_title view that
      // is not a FakeBoldTextView fails with ClassCastException at this assignment rather than
      // being treated as missing.
      FakeBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemNearExhibitionBinding((ConstraintLayout) rootView, iv, ivLeft, ivRight, root,
          tvMuseum, tvTime, tvTitle);
    }
    // For example, if tv_time is absent but every earlier view is present, id holds R.id.tv_time
    // here and the message ends with that id's resource name. tv_title is not checked in that run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
