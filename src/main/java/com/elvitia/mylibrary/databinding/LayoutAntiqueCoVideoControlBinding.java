/*
 * Wraps the layout_antique_co_video_control layout in an object that holds its four child views
 * (two ImageViews, a FrameLayout and a ProgressBar) as public fields under a ConstraintLayout
 * root. The inflate overloads build the view tree and pass it to bind, and bind may also be called
 * on a tree obtained elsewhere. Either way every field of the returned object is set, because bind
 * throws rather than construct with a missing view.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mylibrary.R;

public final class LayoutAntiqueCoVideoControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnFullscreen;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ProgressBar loadingProgress;

  private LayoutAntiqueCoVideoControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnFullscreen, @NonNull FrameLayout flLoading, @NonNull ImageView ivPlay,
      @NonNull ProgressBar loadingProgress) {
    this.rootView = rootView;
    this.btnFullscreen = btnFullscreen;
    this.flLoading = flLoading;
    this.ivPlay = ivPlay;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAntiqueCoVideoControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from any container, so the caller must
    // add it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAntiqueCoVideoControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_antique_co_video_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAntiqueCoVideoControlBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported below.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss: if fl_loading is absent, id still
      // holds R.id.fl_loading when the block is left, so the thrown message names fl_loading and
      // the iv_play and loading_progress lookups never run.
      id = R.id.btn_fullscreen;
      ImageView btnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = R.id.fl_loading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      return new LayoutAntiqueCoVideoControlBinding((ConstraintLayout) rootView, btnFullscreen,
          flLoading, ivPlay, loadingProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name returned by getResourceName, not the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
