/*
 * Binds a ConstraintLayout-rooted panel whose children include two play images, a close icon, a
 * SeekBar with position and duration labels, publish and title texts, and a plain view named
 * vBgProgress. inflate builds the layout and hands it to bind. Only bind constructs the object,
 * and it first checks all nine ids, so no instance ever has a null field. Nothing here sets
 * listeners or values on the SeekBar or the texts; callers drive them through the public fields.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mainforum.R;

public final class ViewAiGenerateSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlayBg;

  @NonNull
  public final ImageView ivPlaySelect;

  @NonNull
  public final ImageView ivSucClose;

  /**
   * Typed as SeekBar, so a view with id sb_progress of another class fails with ClassCastException
   * at lookup rather than through the missing-id path.
   */
  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as a plain View, so any view class carrying v_bg_progress satisfies the lookup.
   */
  @NonNull
  public final View vBgProgress;

  private ViewAiGenerateSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlayBg, @NonNull ImageView ivPlaySelect, @NonNull ImageView ivSucClose,
      @NonNull SeekBar sbProgress, @NonNull TextView tvDuration, @NonNull TextView tvPosition,
      @NonNull TextView tvPublish, @NonNull TextView tvTitle, @NonNull View vBgProgress) {
    this.rootView = rootView;
    this.ivPlayBg = ivPlayBg;
    this.ivPlaySelect = ivPlaySelect;
    this.ivSucClose = ivSucClose;
    this.sbProgress = sbProgress;
    this.tvDuration = tvDuration;
    this.tvPosition = tvPosition;
    this.tvPublish = tvPublish;
    this.tvTitle = tvTitle;
    this.vBgProgress = vBgProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiGenerateSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiGenerateSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached afterwards only on request, so bind always sees
    // the layout's own root. That keeps the ConstraintLayout cast below valid even when a parent
    // is passed.
    View root = inflater.inflate(R.layout.view_ai_generate_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiGenerateSuccessBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the shared error path,
    // with id still set to the view that was not found.
    missingId: {
      id = R.id.iv_play_bg;
      ImageView ivPlayBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayBg == null) {
        break missingId;
      }

      id = R.id.iv_play_select;
      ImageView ivPlaySelect = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaySelect == null) {
        break missingId;
      }

      id = R.id.iv_suc_close;
      ImageView ivSucClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSucClose == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bg_progress;
      View vBgProgress = ViewBindings.findChildViewById(rootView, id);
      if (vBgProgress == null) {
        break missingId;
      }

      // All nine views were found; the root must itself be a ConstraintLayout, or this cast
      // throws.
      return new ViewAiGenerateSuccessBinding((ConstraintLayout) rootView, ivPlayBg, ivPlaySelect,
          ivSucClose, sbProgress, tvDuration, tvPosition, tvPublish, tvTitle, vBgProgress);
    }
    // Example: if only tv_duration is absent, the first four lookups pass and the fifth breaks, so
    // the message carries the name of tv_duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
