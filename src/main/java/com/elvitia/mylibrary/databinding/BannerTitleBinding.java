/*
 * Wraps R.layout.banner_title, exposing its RelativeLayout root and the one TextView it requires.
 * inflate builds the tree and passes the root to bind. bind either finds the bannerTitle view and
 * builds the instance or throws an exception naming the missing id.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mylibrary.R;

public final class BannerTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bannerTitle;

  private BannerTitleBinding(@NonNull RelativeLayout rootView, @NonNull TextView bannerTitle) {
    this.rootView = rootView;
    this.bannerTitle = bannerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's root, not the parent; passing true
    // for attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.banner_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.bannerTitle;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      return new BannerTitleBinding((RelativeLayout) rootView, bannerTitle);
    }
    // Only bannerTitle can be missing here, so the message always ends with that id's resource
    // name, for example ":id/bannerTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
