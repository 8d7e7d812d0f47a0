/*
 * Gives typed access to the header_antique_recommend layout: two Banner views, a FakeBoldTextView
 * and a TextView under a ConstraintLayout root. inflate hands the tree to bind, which confirms
 * that all four children exist before it builds the holder.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.banner.Banner;
import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.mylibrary.R;

public final class HeaderAntiqueRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * banner1 and banner2 come from the distinct ids banner_1 and banner_2, so swapping those ids in
   * the layout swaps the view each field refers to.
   */
  @NonNull
  public final Banner banner1;

  @NonNull
  public final Banner banner2;

  @NonNull
  public final FakeBoldTextView tvChange;

  @NonNull
  public final TextView tvTitle;

  private HeaderAntiqueRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner banner1, @NonNull Banner banner2, @NonNull FakeBoldTextView tvChange,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.banner1 = banner1;
    this.banner2 = banner2;
    this.tvChange = tvChange;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderAntiqueRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderAntiqueRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_antique_recommend, parent, false);
    // addView is called after inflation, so attaching happens only on request and needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderAntiqueRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Checks stop at the first missing view. With banner_2 absent, banner_1 passes, id becomes
    // R.id.banner_2, and tv_change and tv_title are never looked up.
    missingId: {
      id = R.id.banner_1;
      Banner banner1 = ViewBindings.findChildViewById(rootView, id);
      if (banner1 == null) {
        break missingId;
      }

      id = R.id.banner_2;
      Banner banner2 = ViewBindings.findChildViewById(rootView, id);
      if (banner2 == null) {
        break missingId;
      }

      id = R.id.tv_change;
      FakeBoldTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast depends on the layout's top element being a ConstraintLayout. Any other type
      // raises ClassCastException here, not a missing-view error.
      return new HeaderAntiqueRecommendBinding((ConstraintLayout) rootView, banner1, banner2,
          tvChange, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
