/*
 * Binds the forum image list item, whose layout has a single RoundCornerImageView as its root and
 * no child views. inflate creates the view and passes it to bind, which casts the root, and
 * getRoot hands that same view back.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mainforum.R;

public final class ItemForumHorImageBinding implements ViewBinding {
  @NonNull
  private final RoundCornerImageView rootView;

  private ItemForumHorImageBinding(@NonNull RoundCornerImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundCornerImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumHorImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumHorImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching it, so its layout params still come from parent; it
    // is added to parent afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_forum_hor_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumHorImageBinding bind(@NonNull View rootView) {
    // The explicit check turns a null view into a NullPointerException named "rootView" before the
    // cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemForumHorImageBinding((RoundCornerImageView) rootView);
  }
}
