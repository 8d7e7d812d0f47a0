/*
 * Binds the item_header_plan_banner layout, whose root is a HeaderPlanBannerView exposed both by
 * getRoot and as vBanner, so the two always refer to one object. inflate builds the view and calls
 * bind, and bind also accepts a view inflated elsewhere.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.view.HeaderPlanBannerView;

public final class ItemHeaderPlanBannerBinding implements ViewBinding {
  @NonNull
  private final HeaderPlanBannerView rootView;

  @NonNull
  public final HeaderPlanBannerView vBanner;

  private ItemHeaderPlanBannerBinding(@NonNull HeaderPlanBannerView rootView,
      @NonNull HeaderPlanBannerView vBanner) {
    this.rootView = rootView;
    this.vBanner = vBanner;
  }

  @Override
  @NonNull
  public HeaderPlanBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderPlanBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderPlanBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides the layout params. The view is attached below only on request, and that
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_header_plan_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderPlanBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Casting the root directly means a root of another type throws ClassCastException rather than
    // a missing-view error.
    HeaderPlanBannerView vBanner = (HeaderPlanBannerView) rootView;

    return new ItemHeaderPlanBannerBinding((HeaderPlanBannerView) rootView, vBanner);
  }
}
