/*
 * Wraps the item_home_feed_banner layout, whose root is a RoundLinearLayout holding a Banner; bind
 * finds the banner by id and returns a binding only when it is present.
 */
package com.cyvenor.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.R;
import com.cyvenor.basecore.ui.banner.Banner;
import com.cyvenor.basecore.ui.customview.RoundLinearLayout;

public final class ItemHomeFeedBannerBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final Banner banner;

  private ItemHomeFeedBannerBinding(@NonNull RoundLinearLayout rootView, @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeFeedBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFeedBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; attaching is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_home_feed_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFeedBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      // The root itself must be a RoundLinearLayout, or the cast throws ClassCastException.
      return new ItemHomeFeedBannerBinding((RoundLinearLayout) rootView, banner);
    }
    // With a single lookup, id can only be R.id.banner here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
