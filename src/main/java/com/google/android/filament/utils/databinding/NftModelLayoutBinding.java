/*
 * Binds nft_model_layout into a caller-supplied container that also serves as the root. It exposes
 * two FrameLayouts, a plain guide background view, and two loading views of different classes.
 * inflate attaches the layout's children to the parent and then binds against the parent. bind
 * resolves all five ids in order and throws on the first absent one, naming its resource.
 */
package com.google.android.filament.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.filament.utils.R;
import com.elvitia.rallerel.nft.utils.LoadingAnimationView;

public final class NftModelLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flGuideLayout;

  @NonNull
  public final View guideBackground;

  @NonNull
  public final LoadingAnimationView lightPic;

  /**
   * This is a different class from the imported LoadingAnimationView used for lightPic; the two
   * share only a simple name, so the fully qualified type keeps them apart.
   */
  @NonNull
  public final com.elvitia.basecore.fameanimation.LoadingAnimationView loading;

  @NonNull
  public final FrameLayout surfaceViewContainer;

  private NftModelLayoutBinding(@NonNull View rootView, @NonNull FrameLayout flGuideLayout,
      @NonNull View guideBackground, @NonNull LoadingAnimationView lightPic,
      @NonNull com.elvitia.basecore.fameanimation.LoadingAnimationView loading,
      @NonNull FrameLayout surfaceViewContainer) {
    this.rootView = rootView;
    this.flGuideLayout = flGuideLayout;
    this.guideBackground = guideBackground;
    this.lightPic = lightPic;
    this.loading = loading;
    this.surfaceViewContainer = surfaceViewContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NftModelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches directly into parent because a root is given and no attach flag is passed.
    inflater.inflate(R.layout.nft_model_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static NftModelLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.fl_guide_layout;
      FrameLayout flGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (flGuideLayout == null) {
        break missingId;
      }

      id = R.id.guide_background;
      // Declared as plain View, so any widget type under this id satisfies the lookup.
      View guideBackground = ViewBindings.findChildViewById(rootView, id);
      if (guideBackground == null) {
        break missingId;
      }

      id = R.id.lightPic;
      LoadingAnimationView lightPic = ViewBindings.findChildViewById(rootView, id);
      if (lightPic == null) {
        break missingId;
      }

      id = R.id.loading;
      // A view with the loading id that is the other LoadingAnimationView class fails the
      // assignment with ClassCastException.
      com.elvitia.basecore.fameanimation.LoadingAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.surfaceViewContainer;
      FrameLayout surfaceViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceViewContainer == null) {
        break missingId;
      }

      // All five lookups have succeeded by this point; the container passed to bind is stored as
      // the root without a cast.
      return new NftModelLayoutBinding(rootView, flGuideLayout, guideBackground, lightPic, loading,
          surfaceViewContainer);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
