/*
 * Wraps R.layout.banner_story_fake_3d, exposing its FrameLayout root and one required ImageView.
 * inflate builds the tree and passes the root to bind. bind either finds iv_antique and builds the
 * instance or throws an exception naming that id.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mylibrary.R;

public final class BannerStoryFake3dBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAntique;

  private BannerStoryFake3dBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAntique) {
    this.rootView = rootView;
    this.ivAntique = ivAntique;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerStoryFake3dBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerStoryFake3dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout's root rather than the parent; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.banner_story_fake_3d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerStoryFake3dBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.iv_antique;
      ImageView ivAntique = ViewBindings.findChildViewById(rootView, id);
      if (ivAntique == null) {
        break missingId;
      }

      // Reaching here means the single lookup succeeded; the root must be a FrameLayout, otherwise
      // the cast throws ClassCastException.
      return new BannerStoryFake3dBinding((FrameLayout) rootView, ivAntique);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
