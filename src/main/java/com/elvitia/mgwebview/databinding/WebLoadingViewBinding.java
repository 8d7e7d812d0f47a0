/*
 * Binds a loading layout whose RelativeLayout root contains a header image and two
 * AppCompatImageView rings. inflate creates the root without attaching it, adds it to parent only
 * when attachToParent is true, and passes it to bind. bind resolves the three children in the
 * order header, load ring, origin ring and throws on the first one that is absent.
 */
package com.elvitia.mgwebview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mgwebview.R;

public final class WebLoadingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain ImageView, so an AppCompatImageView or any other ImageView subclass with
   * this id fits too.
   */
  @NonNull
  public final ImageView additionalHeader;

  @NonNull
  public final AppCompatImageView loadRing;

  @NonNull
  public final AppCompatImageView loadingOriginRing;

  private WebLoadingViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView additionalHeader,
      @NonNull AppCompatImageView loadRing, @NonNull AppCompatImageView loadingOriginRing) {
    this.rootView = rootView;
    this.additionalHeader = additionalHeader;
    this.loadRing = loadRing;
    this.loadingOriginRing = loadingOriginRing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebLoadingViewBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early and id names that view.
    int id;
    // Each lookup searches only below rootView, so an id set on the root itself is not found. For
    // example, if load_ring is missing, id still holds R.id.load_ring when the block is left, and
    // the message names it even though additionalHeader was found.
    missingId: {
      id = R.id.additionalHeader;
      ImageView additionalHeader = ViewBindings.findChildViewById(rootView, id);
      if (additionalHeader == null) {
        break missingId;
      }

      id = R.id.load_ring;
      AppCompatImageView loadRing = ViewBindings.findChildViewById(rootView, id);
      if (loadRing == null) {
        break missingId;
      }

      id = R.id.loadingOriginRing;
      AppCompatImageView loadingOriginRing = ViewBindings.findChildViewById(rootView, id);
      if (loadingOriginRing == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all three children have been found.
      return new WebLoadingViewBinding((RelativeLayout) rootView, additionalHeader, loadRing,
          loadingOriginRing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
