/*
 * Binds item_header_banner_flat, whose root is a MultiPicView exposed again as multiPic. inflate
 * hands the inflated view to bind, which validates only by a null check and a cast rather than by
 * id lookups.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.ui.customview.MultiPicView;
import com.cyvenor.mylibrary.R;

public final class ItemHeaderBannerFlatBinding implements ViewBinding {
  @NonNull
  private final MultiPicView rootView;

  @NonNull
  public final MultiPicView multiPic;

  private ItemHeaderBannerFlatBinding(@NonNull MultiPicView rootView,
      @NonNull MultiPicView multiPic) {
    this.rootView = rootView;
    this.multiPic = multiPic;
  }

  @Override
  @NonNull
  public MultiPicView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBannerFlatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderBannerFlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the single-argument overload parent is null, so the root is inflated without parent
    // layout params and left unattached.
    View root = inflater.inflate(R.layout.item_header_banner_flat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBannerFlatBinding bind(@NonNull View rootView) {
    // This is the sole explicit check. A view that is not a MultiPicView gets past it and throws
    // ClassCastException at the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MultiPicView multiPic = (MultiPicView) rootView;

    // Both fields receive the same reference.
    return new ItemHeaderBannerFlatBinding((MultiPicView) rootView, multiPic);
  }
}
