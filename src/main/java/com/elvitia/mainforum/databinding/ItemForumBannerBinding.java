/*
 * Binds the item_forum_banner layout, whose root view is itself a Banner, so bind looks up no
 * child ids. Both fields point to the same object taken from the view passed to bind.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitia.basecore.ui.banner.Banner;
import com.elvitia.mainforum.R;

public final class ItemForumBannerBinding implements ViewBinding {
  @NonNull
  private final Banner rootView;

  @NonNull
  public final Banner bannerForum;

  private ItemForumBannerBinding(@NonNull Banner rootView, @NonNull Banner bannerForum) {
    this.rootView = rootView;
    this.bannerForum = bannerForum;
  }

  @Override
  @NonNull
  public Banner getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_forum_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumBannerBinding bind(@NonNull View rootView) {
    // This check makes a null argument fail with the message "rootView" rather than failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup happens, so any view that is a Banner is accepted; any other view type throws
    // ClassCastException.
    Banner bannerForum = (Banner) rootView;

    return new ItemForumBannerBinding((Banner) rootView, bannerForum);
  }
}
