/*
 * Binds item_header_anim_banner_story, whose layout is just a HeaderStoryThrDView. bind
 * null-checks and casts the root, then stores that one view twice, as the private root and as the
 * public viewTd. getRoot and viewTd therefore return the same object.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.view.HeaderStoryThrDView;

public final class ItemHeaderAnimBannerStoryBinding implements ViewBinding {
  @NonNull
  private final HeaderStoryThrDView rootView;

  @NonNull
  public final HeaderStoryThrDView viewTd;

  private ItemHeaderAnimBannerStoryBinding(@NonNull HeaderStoryThrDView rootView,
      @NonNull HeaderStoryThrDView viewTd) {
    this.rootView = rootView;
    this.viewTd = viewTd;
  }

  @Override
  @NonNull
  public HeaderStoryThrDView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderAnimBannerStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderAnimBannerStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the root through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_header_anim_banner_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderAnimBannerStoryBinding bind(@NonNull View rootView) {
    // A null root is rejected with the message "rootView"; nothing else here would stop it before
    // the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    HeaderStoryThrDView viewTd = (HeaderStoryThrDView) rootView;

    return new ItemHeaderAnimBannerStoryBinding((HeaderStoryThrDView) rootView, viewTd);
  }
}
