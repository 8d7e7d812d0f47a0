/*
 * Wraps a layout whose only referenced view is its ConstraintLayout root. The inflate overloads
 * build it and pass it to bind, which only checks for null and casts, so there are no child
 * lookups to fail.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elvitia.mainforum.R;

public final class ItemVideoActivityRankMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemVideoActivityRankMoreBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoActivityRankMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies only layout params here. Attaching happens by hand, and a true
   * attachToParent with a null parent throws at addView.
   */
  @NonNull
  public static ItemVideoActivityRankMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_activity_rank_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException with the message rootView for a null argument, and
   * ClassCastException if the view is not a ConstraintLayout.
   */
  @NonNull
  public static ItemVideoActivityRankMoreBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemVideoActivityRankMoreBinding((ConstraintLayout) rootView);
  }
}
