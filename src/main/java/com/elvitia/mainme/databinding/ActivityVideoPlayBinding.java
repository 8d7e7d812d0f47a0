/*
 * Binds the activity_video_play layout: a ConstraintLayout root with an AspectRatioFrameLayout, a
 * FrameLayout, a back ImageView and a TextureView held in the surfaceView field. inflate produces
 * the tree and passes it to bind. bind finds the four views by id in a fixed order and builds the
 * binding through its private constructor only when all of them are present. The first id with no
 * view is turned into its resource name and thrown in a NullPointerException.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mainme.R;

public final class ActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AspectRatioFrameLayout afl;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivBack;

  /**
   * The field's type is TextureView, so only TextureView methods are available through it whatever
   * the name suggests.
   */
  @NonNull
  public final TextureView surfaceView;

  private ActivityVideoPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AspectRatioFrameLayout afl, @NonNull FrameLayout flRoot, @NonNull ImageView ivBack,
      @NonNull TextureView surfaceView) {
    this.rootView = rootView;
    this.afl = afl;
    this.flRoot = flRoot;
    this.ivBack = ivBack;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the ConstraintLayout itself; when
    // attachToParent is true, the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.afl;
      // findChildViewById is generic in its return type, so this assignment casts the found view.
      // A view of another type under this id fails here with ClassCastException rather than with
      // the missing-view message.
      AspectRatioFrameLayout afl = ViewBindings.findChildViewById(rootView, id);
      if (afl == null) {
        break missingId;
      }

      id = R.id.fl_root;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.surface_view;
      TextureView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // All four views were found; the root cast requires the layout's top view to be a
      // ConstraintLayout.
      return new ActivityVideoPlayBinding((ConstraintLayout) rootView, afl, flRoot, ivBack,
          surfaceView);
    }
    // id is the first of afl, fl_root, iv_back, surface_view with no view under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
