/*
 * Binds item_header_banner, whose root is a Banner that is also the only exposed view. Both
 * inflate overloads end in bind, which just checks for null and casts, so no id is searched.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.ui.banner.Banner;
import com.cyvenor.mylibrary.R;

public final class ItemHeaderBannerBinding implements ViewBinding {
  @NonNull
  private final Banner rootView;

  @NonNull
  public final Banner bannerMid;

  private ItemHeaderBannerBinding(@NonNull Banner rootView, @NonNull Banner bannerMid) {
    this.rootView = rootView;
    this.bannerMid = bannerMid;
  }

  @Override
  @NonNull
  public Banner getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is attached by addView below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_header_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bannerMid and rootView are one object. A root of another class fails this cast with
    // ClassCastException rather than a missing-view message.
    Banner bannerMid = (Banner) rootView;

    return new ItemHeaderBannerBinding((Banner) rootView, bannerMid);
  }
}
