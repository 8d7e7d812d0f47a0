/*
 * Holds typed references to the views of R.layout.layout_antique_announcer, a ConstraintLayout
 * containing further ConstraintLayouts, a FrameLayout, progress views, image views and text views.
 * Both inflate overloads inflate the layout and pass the root to bind. bind resolves seventeen
 * required children in a fixed order and only then calls the private constructor, so an instance
 * exists only with every field set. A missing child makes bind throw a NullPointerException that
 * names that view's resource.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.detail.view.CircleProgressImageView;
import com.elvitia.detail.view.GradientCircleProgressBar;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.view.FramAnimImageView;

public final class LayoutAntiqueAnnouncerBinding implements ViewBinding {
  /**
   * The inflated root, reached only through getRoot; unlike the other ConstraintLayout fields, it
   * is not searched for by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAnnouncer;

  @NonNull
  public final ConstraintLayout clControl;

  @NonNull
  public final ConstraintLayout clFold;

  @NonNull
  public final GradientCircleProgressBar cpbFold;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final FramAnimImageView ivAnnouncer;

  @NonNull
  public final ImageView ivAnnouncerBg;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivFold;

  /**
   * Typed as plain View, so only View methods are available without a cast; bind accepts whatever
   * view carries iv_fold_announcer.
   */
  @NonNull
  public final View ivFoldAnnouncer;

  @NonNull
  public final ImageView ivFoldBg;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final CircleProgressImageView ivPlayState;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView tvAnnouncerDesc;

  @NonNull
  public final TextView tvAnnouncerTitle;

  @NonNull
  public final TextView tvChange;

  private LayoutAntiqueAnnouncerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAnnouncer, @NonNull ConstraintLayout clControl,
      @NonNull ConstraintLayout clFold, @NonNull GradientCircleProgressBar cpbFold,
      @NonNull FrameLayout flLoading, @NonNull FramAnimImageView ivAnnouncer,
      @NonNull ImageView ivAnnouncerBg, @NonNull ImageView ivChange, @NonNull ImageView ivFold,
      @NonNull View ivFoldAnnouncer, @NonNull ImageView ivFoldBg, @NonNull ImageView ivMore,
      @NonNull CircleProgressImageView ivPlayState, @NonNull ProgressBar loadingProgress,
      @NonNull TextView tvAnnouncerDesc, @NonNull TextView tvAnnouncerTitle,
      @NonNull TextView tvChange) {
    this.rootView = rootView;
    this.clAnnouncer = clAnnouncer;
    this.clControl = clControl;
    this.clFold = clFold;
    this.cpbFold = cpbFold;
    this.flLoading = flLoading;
    this.ivAnnouncer = ivAnnouncer;
    this.ivAnnouncerBg = ivAnnouncerBg;
    this.ivChange = ivChange;
    this.ivFold = ivFold;
    this.ivFoldAnnouncer = ivFoldAnnouncer;
    this.ivFoldBg = ivFoldBg;
    this.ivMore = ivMore;
    this.ivPlayState = ivPlayState;
    this.loadingProgress = loadingProgress;
    this.tvAnnouncerDesc = tvAnnouncerDesc;
    this.tvAnnouncerTitle = tvAnnouncerTitle;
    this.tvChange = tvChange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout parameters and is left
   * detached.
   */
  @NonNull
  public static LayoutAntiqueAnnouncerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without letting the inflater attach, so the returned binding's root is the layout
   * root rather than parent. When attachToParent is true, parent must be non-null, and the root is
   * added with addView after inflation.
   */
  @NonNull
  public static LayoutAntiqueAnnouncerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_antique_announcer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws if any of the seventeen ids resolves to nothing under rootView. It throws
   * ClassCastException if rootView is not a ConstraintLayout or if a found view's type differs
   * from its field's type.
   */
  @NonNull
  public static LayoutAntiqueAnnouncerBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id is overwritten before every lookup so that, when a lookup breaks out, it names the view
    // that failed. If cl_announcer through iv_fold resolve but iv_fold_announcer does not, the
    // throw below reports iv_fold_announcer and later ids are never searched.
    missingId: {
      id = R.id.cl_announcer;
      ConstraintLayout clAnnouncer = ViewBindings.findChildViewById(rootView, id);
      if (clAnnouncer == null) {
        break missingId;
      }

      id = R.id.cl_control;
      ConstraintLayout clControl = ViewBindings.findChildViewById(rootView, id);
      if (clControl == null) {
        break missingId;
      }

      id = R.id.cl_fold;
      ConstraintLayout clFold = ViewBindings.findChildViewById(rootView, id);
      if (clFold == null) {
        break missingId;
      }

      id = R.id.cpb_fold;
      GradientCircleProgressBar cpbFold = ViewBindings.findChildViewById(rootView, id);
      if (cpbFold == null) {
        break missingId;
      }

      id = R.id.fl_loading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.iv_announcer;
      FramAnimImageView ivAnnouncer = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnouncer == null) {
        break missingId;
      }

      id = R.id.iv_announcer_bg;
      ImageView ivAnnouncerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnouncerBg == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_fold;
      ImageView ivFold = ViewBindings.findChildViewById(rootView, id);
      if (ivFold == null) {
        break missingId;
      }

      id = R.id.iv_fold_announcer;
      View ivFoldAnnouncer = ViewBindings.findChildViewById(rootView, id);
      if (ivFoldAnnouncer == null) {
        break missingId;
      }

      id = R.id.iv_fold_bg;
      ImageView ivFoldBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFoldBg == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_play_state;
      CircleProgressImageView ivPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayState == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.tv_announcer_desc;
      TextView tvAnnouncerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncerDesc == null) {
        break missingId;
      }

      id = R.id.tv_announcer_title;
      TextView tvAnnouncerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncerTitle == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      // The cast of rootView happens only after all children are found, so a missing child is
      // reported before a wrong root type.
      return new LayoutAntiqueAnnouncerBinding((ConstraintLayout) rootView, clAnnouncer, clControl,
          clFold, cpbFold, flLoading, ivAnnouncer, ivAnnouncerBg, ivChange, ivFold, ivFoldAnnouncer,
          ivFoldBg, ivMore, ivPlayState, loadingProgress, tvAnnouncerDesc, tvAnnouncerTitle,
          tvChange);
    }
    // Reached only by break; getResourceName turns the numeric id into the resource's full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
