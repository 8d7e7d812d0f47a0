/*
 * Wraps R.layout.banner_fake_3d, exposing its RelativeLayout root and a single required ImageView.
 * inflate builds the tree and passes the root to bind. bind either finds iv_antique and builds the
 * instance or throws an exception naming the missing id.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mylibrary.R;

public final class BannerFake3dBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAntique;

  private BannerFake3dBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAntique) {
    this.rootView = rootView;
    this.ivAntique = ivAntique;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerFake3dBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerFake3dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's root rather than the parent; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.banner_fake_3d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerFake3dBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.iv_antique;
      ImageView ivAntique = ViewBindings.findChildViewById(rootView, id);
      if (ivAntique == null) {
        break missingId;
      }

      // Only one lookup exists, so reaching this line means iv_antique was found; the root cast
      // fails with ClassCastException if the root is not a RelativeLayout.
      return new BannerFake3dBinding((RelativeLayout) rootView, ivAntique);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
