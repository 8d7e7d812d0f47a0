/*
 * Binds the srl_custom_refresh_header layout to a holder exposing its ConstraintLayout root, a
 * HeaderMaskView background, a LoadingAnimationView and a title TextView. It differs from the
 * material header binding by the extra srl_header_bg child, which bind resolves first. If an
 * inflated root is missing any of the three IDs, bind fails with the name of the first one absent.
 */
package com.elvitia.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.R;
import com.elvitia.basecore.fameanimation.LoadingAnimationView;
import com.elvitia.basecore.ui.refresh.HeaderMaskView;

public final class SrlCustomRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so a layout that lacks both srl_header_bg and the title reports
   * srl_header_bg.
   */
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
    // Passing no parent means the root's layout_ attributes are not applied, and the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrlCustomRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false. addView then attaches it
    // only on request, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.srl_custom_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrlCustomRefreshHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.srl_header_bg;
      HeaderMaskView srlHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (srlHeaderBg == null) {
        break missingId;
      }

      id = R.id.srl_header_image;
      LoadingAnimationView srlHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (srlHeaderImage == null) {
        break missingId;
      }

      id = R.id.srl_header_title;
      TextView srlHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (srlHeaderTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a root of any other type throws ClassCastException
      // here even after all three lookups succeed.
      return new SrlCustomRefreshHeaderBinding((ConstraintLayout) rootView, srlHeaderBg,
          srlHeaderImage, srlHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
