/*
 * Wraps the layout_antique_video_layout layout in an object holding eleven views as public fields:
 * the ConstraintLayout root itself, three FrameLayouts, two ImageViews, a ProgressBar, a
 * LinearLayoutCompat, two TextViews and a SeekBar. The inflate overloads build the tree and pass
 * it to bind, which also accepts a tree inflated elsewhere. Unlike the other bindings, which find
 * every field by id, bind takes clVideoRoot straight from the root view, so it makes only ten
 * lookups, and any missing one makes bind throw instead of returning.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mylibrary.R;

public final class LayoutAntiqueVideoLayoutBinding implements ViewBinding {
  /**
   * rootView and clVideoRoot refer to the same object, so getRoot and the public clVideoRoot field
   * return the same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVideoRoot;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final FrameLayout flRemindContainer;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView ivVideoBg;

  @NonNull
  public final ImageView jbpPlayIcon;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final LinearLayoutCompat previewSeekContainer;

  @NonNull
  public final TextView previewSeekCurPosTv;

  @NonNull
  public final TextView previewSeekDuration;

  /**
   * Looked up last, so it is checked only when all nine views before it exist.
   */
  @NonNull
  public final SeekBar seekBarFeed;

  private LayoutAntiqueVideoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVideoRoot, @NonNull FrameLayout flLoading,
      @NonNull FrameLayout flRemindContainer, @NonNull FrameLayout flVideo,
      @NonNull ImageView ivVideoBg, @NonNull ImageView jbpPlayIcon,
      @NonNull ProgressBar loadingProgress, @NonNull LinearLayoutCompat previewSeekContainer,
      @NonNull TextView previewSeekCurPosTv, @NonNull TextView previewSeekDuration,
      @NonNull SeekBar seekBarFeed) {
    this.rootView = rootView;
    this.clVideoRoot = clVideoRoot;
    this.flLoading = flLoading;
    this.flRemindContainer = flRemindContainer;
    this.flVideo = flVideo;
    this.ivVideoBg = ivVideoBg;
    this.jbpPlayIcon = jbpPlayIcon;
    this.loadingProgress = loadingProgress;
    this.previewSeekContainer = previewSeekContainer;
    this.previewSeekCurPosTv = previewSeekCurPosTv;
    this.previewSeekDuration = previewSeekDuration;
    this.seekBarFeed = seekBarFeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAntiqueVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is not attached to any container and carries no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAntiqueVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false so the inflater can build layout params from it while returning
    // the layout's own root; addView attaches that root when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_antique_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAntiqueVideoLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported below.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails at once
      // with a ClassCastException, before a missing child could be reported.
      ConstraintLayout clVideoRoot = (ConstraintLayout) rootView;

      // Child lookups run in field order and the first miss wins: if iv_video_bg is absent after
      // fl_loading, fl_remind_container and fl_video were found, the thrown message names
      // iv_video_bg and the remaining six lookups are skipped.
      id = R.id.fl_loading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.fl_remind_container;
      FrameLayout flRemindContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRemindContainer == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.iv_video_bg;
      ImageView ivVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoBg == null) {
        break missingId;
      }

      id = R.id.jbp_play_icon;
      ImageView jbpPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (jbpPlayIcon == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.preview_seek_container;
      LinearLayoutCompat previewSeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewSeekContainer == null) {
        break missingId;
      }

      id = R.id.preview_seek_cur_pos_tv;
      TextView previewSeekCurPosTv = ViewBindings.findChildViewById(rootView, id);
      if (previewSeekCurPosTv == null) {
        break missingId;
      }

      id = R.id.preview_seek_duration;
      TextView previewSeekDuration = ViewBindings.findChildViewById(rootView, id);
      if (previewSeekDuration == null) {
        break missingId;
      }

      id = R.id.seek_bar_feed;
      SeekBar seekBarFeed = ViewBindings.findChildViewById(rootView, id);
      if (seekBarFeed == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside clVideoRoot, so both constructor slots
      // receive the same view.
      return new LayoutAntiqueVideoLayoutBinding((ConstraintLayout) rootView, clVideoRoot,
          flLoading, flRemindContainer, flVideo, ivVideoBg, jbpPlayIcon, loadingProgress,
          previewSeekContainer, previewSeekCurPosTv, previewSeekDuration, seekBarFeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
