/*
 * Binds the item_video_activity_rank_more layout and holds only its ConstraintLayout root. bind
 * looks up no child views, so it cannot fail because of a missing ID.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elvitia.mylibrary.R;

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

  @NonNull
  public static ItemVideoActivityRankMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_activity_rank_more, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoActivityRankMoreBinding bind(@NonNull View rootView) {
    // A runtime check alongside the @NonNull annotation, which is not enforced at runtime; a null
    // root fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new ItemVideoActivityRankMoreBinding((ConstraintLayout) rootView);
  }
}
