/*
 * Holds typed references to the playback widgets of R.layout.layout_antique_co_audio_control: an
 * animation view, play and speed images, a seek bar and two text views under a ConstraintLayout
 * root. Callers get an instance from either inflate overload or from bind on an already inflated
 * view. Every route ends in bind, which checks six required ids in order and throws on the first
 * one it cannot find, so no instance is created with a null field.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mylibrary.R;
import com.elvitia.story.view.AntiqueStoryAudioAnimView;
import com.elvitia.story.view.AntiqueStoryAudioSeekBar;

public final class LayoutAntiqueCoAudioControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AntiqueStoryAudioAnimView audioAnimView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSpeed;

  /**
   * Typed as AntiqueStoryAudioSeekBar, so the view found at sb_progress must be of that type or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final AntiqueStoryAudioSeekBar sbProgress;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSpeed;

  private LayoutAntiqueCoAudioControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull AntiqueStoryAudioAnimView audioAnimView, @NonNull ImageView ivPlay,
      @NonNull ImageView ivSpeed, @NonNull AntiqueStoryAudioSeekBar sbProgress,
      @NonNull TextView tvProgress, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.audioAnimView = audioAnimView;
    this.ivPlay = ivPlay;
    this.ivSpeed = ivSpeed;
    this.sbProgress = sbProgress;
    this.tvProgress = tvProgress;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root stays detached and gets no
   * parent-derived layout parameters.
   */
  @NonNull
  public static LayoutAntiqueCoAudioControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAntiqueCoAudioControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps the binding's root the inflated
    // layout; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_antique_co_audio_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAntiqueCoAudioControlBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id records the view being sought. If audio_anim_view, iv_play and iv_speed resolve but
    // sb_progress does not, the break leaves id as R.id.sb_progress, and tv_progress and tv_speed
    // are not looked up.
    missingId: {
      id = R.id.audio_anim_view;
      AntiqueStoryAudioAnimView audioAnimView = ViewBindings.findChildViewById(rootView, id);
      if (audioAnimView == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_speed;
      ImageView ivSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      AntiqueStoryAudioSeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      return new LayoutAntiqueCoAudioControlBinding((ConstraintLayout) rootView, audioAnimView,
          ivPlay, ivSpeed, sbProgress, tvProgress, tvSpeed);
    }
    // Reached only through a break, after which id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
