/*
 * Holds typed references to the item_history_topic_banner_left layout: a ConstraintLayout root and
 * three RoundCornerImageView children with ids iv_1, iv_2 and iv_3. inflate creates the layout and
 * passes its root to bind, which can also be used on an existing tree. bind finds the three
 * children in that order and constructs the instance only when all are present, so iv1, iv2 and
 * iv3 are never null on an instance.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mylibrary.R;

public final class ItemHistoryTopicBannerLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView iv1;

  @NonNull
  public final RoundCornerImageView iv2;

  @NonNull
  public final RoundCornerImageView iv3;

  /**
   * Private, so bind is the only way to get an instance with its final fields filled.
   */
  private ItemHistoryTopicBannerLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView iv1, @NonNull RoundCornerImageView iv2,
      @NonNull RoundCornerImageView iv3) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryTopicBannerLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryTopicBannerLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attachToParent true then
    // relies on parent being non-null for addView.
    View root = inflater.inflate(R.layout.item_history_topic_banner_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryTopicBannerLeftBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error thrown below.
    int id;
    // Before each lookup id takes the value being searched, so after a break it holds the first
    // missing one; if iv_2 is absent, iv_3 is never searched and the message names iv_2.
    missingId: {
      id = R.id.iv_1;
      RoundCornerImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      RoundCornerImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      RoundCornerImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemHistoryTopicBannerLeftBinding((ConstraintLayout) rootView, iv1, iv2, iv3);
    }
    // Resolves the id left by the break to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
