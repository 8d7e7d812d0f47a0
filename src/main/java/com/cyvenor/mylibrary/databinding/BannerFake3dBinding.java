/*
 * Binds the banner_fake_3d layout, whose only required child is the ImageView iv_antique, under a
 * RelativeLayout root. inflate builds the tree and calls bind, which looks up that one view. If
 * the view is absent, bind throws a NullPointerException naming its id; otherwise it wraps the
 * root and the image in the binding.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.mylibrary.R;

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
    // The parent, if given, only shapes layout params here. Attaching happens in the next step and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.banner_fake_3d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerFake3dBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.iv_antique;
      ImageView ivAntique = rootView.findViewById(id);
      if (ivAntique == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout; any other class throws
      // ClassCastException.
      return new BannerFake3dBinding((RelativeLayout) rootView, ivAntique);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of iv_antique, not the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
