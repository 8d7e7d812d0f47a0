/*
 * Wraps the layout_antique_co_audio_seekbar layout in an object whose public fields hold its three
 * child views (an AntiqueAnnouncerSeekImageView, an ImageView and a SeekBar) under a FrameLayout
 * root. Both inflate methods create the view tree and hand it to bind, and bind can also take a
 * tree inflated elsewhere. bind finds every child before it builds the object, so a returned
 * binding never has a null field.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.detail.view.AntiqueAnnouncerSeekImageView;
import com.elvitia.mylibrary.R;

public final class LayoutAntiqueCoAudioSeekbarBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; the FrameLayout cast in bind runs only after all
   * three lookups succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AntiqueAnnouncerSeekImageView ivAbove;

  @NonNull
  public final ImageView ivBelow;

  @NonNull
  public final SeekBar sbProgress;

  private LayoutAntiqueCoAudioSeekbarBinding(@NonNull FrameLayout rootView,
      @NonNull AntiqueAnnouncerSeekImageView ivAbove, @NonNull ImageView ivBelow,
      @NonNull SeekBar sbProgress) {
    this.rootView = rootView;
    this.ivAbove = ivAbove;
    this.ivBelow = ivBelow;
    this.sbProgress = sbProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAntiqueCoAudioSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAntiqueCoAudioSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater take layout params from it
    // while still returning the layout's own root rather than parent; the addView below does the
    // attaching. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_antique_co_audio_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAntiqueCoAudioSeekbarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported below.
    int id;
    missingId: {
      id = R.id.iv_above;
      AntiqueAnnouncerSeekImageView ivAbove = ViewBindings.findChildViewById(rootView, id);
      if (ivAbove == null) {
        break missingId;
      }

      id = R.id.iv_below;
      ImageView ivBelow = ViewBindings.findChildViewById(rootView, id);
      if (ivBelow == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      return new LayoutAntiqueCoAudioSeekbarBinding((FrameLayout) rootView, ivAbove, ivBelow,
          sbProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
