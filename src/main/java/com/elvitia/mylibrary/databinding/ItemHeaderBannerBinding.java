/*
 * Binds item_header_banner, a layout made of a single Banner. bind skips any ID search: it rejects
 * null, casts the root to Banner, and keeps it as both the root and bannerMid.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitia.basecore.ui.banner.Banner;
import com.elvitia.mylibrary.R;

public final class ItemHeaderBannerBinding implements ViewBinding {
  @NonNull
  private final Banner rootView;

  /**
   * This is the same Banner that getRoot returns, not a child of it.
   */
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

    // A root that is not a Banner throws ClassCastException here. The null check above runs first,
    // so null gives the "rootView" message instead.
    Banner bannerMid = (Banner) rootView;

    return new ItemHeaderBannerBinding((Banner) rootView, bannerMid);
  }
}
