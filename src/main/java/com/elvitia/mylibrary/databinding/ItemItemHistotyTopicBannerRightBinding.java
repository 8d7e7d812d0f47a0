/*
 * Binds the item_item_histoty_topic_banner_right layout, whose root RoundCornerImageView is also
 * the view exposed as iv. Both inflate overloads end in bind, which does no child search and only
 * casts the root.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mylibrary.R;

public final class ItemItemHistotyTopicBannerRightBinding implements ViewBinding {
  @NonNull
  private final RoundCornerImageView rootView;

  @NonNull
  public final RoundCornerImageView iv;

  /**
   * bind passes the same object for rootView and iv, so getRoot() and iv refer to one view.
   */
  private ItemItemHistotyTopicBannerRightBinding(@NonNull RoundCornerImageView rootView,
      @NonNull RoundCornerImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public RoundCornerImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItemHistotyTopicBannerRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItemHistotyTopicBannerRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is then called on it.
    // Otherwise parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_item_histoty_topic_banner_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItemHistotyTopicBannerRightBinding bind(@NonNull View rootView) {
    // A null view is reported with the message rootView. A non-null view of another class fails
    // the casts below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RoundCornerImageView iv = (RoundCornerImageView) rootView;

    return new ItemItemHistotyTopicBannerRightBinding((RoundCornerImageView) rootView, iv);
  }
}
