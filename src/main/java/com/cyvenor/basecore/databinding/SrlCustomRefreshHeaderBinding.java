/*
 * Binds the srl_custom_refresh_header layout: a ConstraintLayout root with a HeaderMaskView, a
 * LoadingAnimationView and a TextView as children. Callers inflate through either inflate overload
 * or pass an existing view to bind. Both routes reach bind, which finds all three children before
 * the private constructor builds the instance. The binding only holds these final references and
 * keeps no other state.
 */
package com.cyvenor.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.R;
import com.cyvenor.basecore.fameanimation.LoadingAnimationView;
import com.cyvenor.basecore.ui.refresh.HeaderMaskView;

public final class SrlCustomRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderMaskView srlHeaderBg;

  @NonNull
  public final LoadingAnimationView srlHeaderImage;

  @NonNull
  public final TextView srlHeaderTitle;

  private SrlCustomRefreshHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderMaskView srlHeaderBg, @NonNull LoadingAnimationView srlHeaderImage,
      @NonNull TextView srlHeaderTitle) {
    this.rootView = rootView;
    this.srlHeaderBg = srlHeaderBg;
    this.srlHeaderImage = srlHeaderImage;
    this.srlHeaderTitle = srlHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrlCustomRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes produce no LayoutParams, and the view is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrlCustomRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the root view itself. Passing true
    // for attachToParent adds that root to parent afterwards and therefore requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.srl_custom_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrlCustomRefreshHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups go background, image, title. The first id that returns null is the one reported.
    // findViewById checks the root and then its descendants, taking the first match.
    missingId: {
      id = R.id.srl_header_bg;
      HeaderMaskView srlHeaderBg = rootView.findViewById(id);
      if (srlHeaderBg == null) {
        break missingId;
      }

      id = R.id.srl_header_image;
      LoadingAnimationView srlHeaderImage = rootView.findViewById(id);
      if (srlHeaderImage == null) {
        break missingId;
      }

      id = R.id.srl_header_title;
      TextView srlHeaderTitle = rootView.findViewById(id);
      if (srlHeaderTitle == null) {
        break missingId;
      }

      // Runs only after all three children are found. The cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new SrlCustomRefreshHeaderBinding((ConstraintLayout) rootView, srlHeaderBg,
          srlHeaderImage, srlHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
