/*
 * Wraps the layout_antique_co_video_player layout in an object that holds its five child views
 * (two FrameLayouts, two ImageViews and a ProgressBar) as public fields under a ConstraintLayout
 * root. The inflate overloads create the tree and feed it to bind, the one place where children
 * are found and checked. A binding is constructed only after all five lookups return a view, so
 * its fields are never null.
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

public final class LayoutAntiqueCoVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView ivBlurImage;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ProgressBar loadingProgress;

  private LayoutAntiqueCoVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flLoading, @NonNull FrameLayout flVideo, @NonNull ImageView ivBlurImage,
      @NonNull ImageView ivImage, @NonNull ProgressBar loadingProgress) {
    this.rootView = rootView;
    this.flLoading = flLoading;
    this.flVideo = flVideo;
    this.ivBlurImage = ivBlurImage;
    this.ivImage = ivImage;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAntiqueCoVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAntiqueCoVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so that it returns the layout's own root rather than parent,
    // while parent still supplies layout params; attaching happens in the branch below.
    View root = inflater.inflate(R.layout.layout_antique_co_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAntiqueCoVideoPlayerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported below.
    int id;
    missingId: {
      // Ids such as fl_loading and loading_progress also appear in the video control layout, but
      // each lookup searches only below the rootView passed in, so each binding needs its own root
      // to pick up its own views.
      id = R.id.fl_loading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.iv_blur_image;
      ImageView ivBlurImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurImage == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every child is found, so a root of another type
      // surfaces here as a ClassCastException rather than as a missing-view error.
      return new LayoutAntiqueCoVideoPlayerBinding((ConstraintLayout) rootView, flLoading, flVideo,
          ivBlurImage, ivImage, loadingProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
