/*
 * Wraps item_forum_hor_image, a layout made of a single RoundCornerImageView root with no child
 * views looked up. inflate passes the new view to bind, which null-checks it and casts it.
 */
package com.elvitia.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitia.basecore.R;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;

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
    // Inflated without attaching so bind always runs on the view first; attaching, when asked,
    // happens on the next line.
    View root = inflater.inflate(R.layout.item_forum_hor_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumHorImageBinding bind(@NonNull View rootView) {
    // Guards against a null view, which the cast below would otherwise let through into the field.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a RoundCornerImageView, or this throws ClassCastException.
    return new ItemForumHorImageBinding((RoundCornerImageView) rootView);
  }
}
