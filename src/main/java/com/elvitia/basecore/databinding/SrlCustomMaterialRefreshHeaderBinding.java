/*
 * Binds the srl_custom_material_refresh_header layout to a holder with a final field for each
 * child. The layout has a ConstraintLayout root holding a LoadingAnimationView and a title
 * TextView. inflate creates the view tree and hands its root to bind. bind can also be used alone
 * on a root inflated elsewhere, as long as that root is a ConstraintLayout containing both IDs.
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

public final class SrlCustomMaterialRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LoadingAnimationView, so the view found under srl_header_image must be that class or
   * a subclass; otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LoadingAnimationView srlHeaderImage;

  @NonNull
  public final TextView srlHeaderTitle;

  private SrlCustomMaterialRefreshHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingAnimationView srlHeaderImage, @NonNull TextView srlHeaderTitle) {
    this.rootView = rootView;
    this.srlHeaderImage = srlHeaderImage;
    this.srlHeaderTitle = srlHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrlCustomMaterialRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrlCustomMaterialRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than parent. The view
    // is attached separately only when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.srl_custom_material_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrlCustomMaterialRefreshHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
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

      // The root must be a ConstraintLayout for this cast to succeed.
      return new SrlCustomMaterialRefreshHeaderBinding((ConstraintLayout) rootView, srlHeaderImage,
          srlHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
