/*
 * Holds typed references to the three required views of R.layout.layout_antique_announcer_seekbar,
 * whose root is a FrameLayout. inflate passes the inflated root to bind, which finds each child by
 * id and stops at the first missing one. Otherwise bind casts the root and builds the instance.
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

public final class LayoutAntiqueAnnouncerSeekbarBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AntiqueAnnouncerSeekImageView ivAbove;

  @NonNull
  public final ImageView ivBelow;

  @NonNull
  public final SeekBar sbProgress;

  private LayoutAntiqueAnnouncerSeekbarBinding(@NonNull FrameLayout rootView,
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
  public static LayoutAntiqueAnnouncerSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent. The view is added with addView after
   * inflation, so the binding's root is always the inflated FrameLayout, not parent.
   */
  @NonNull
  public static LayoutAntiqueAnnouncerSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_antique_announcer_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAntiqueAnnouncerSeekbarBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks here with id left at that view's id. With iv_above and iv_below found
    // but sb_progress missing, the message names sb_progress.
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

      // The FrameLayout cast runs only after all three children are found.
      return new LayoutAntiqueAnnouncerSeekbarBinding((FrameLayout) rootView, ivAbove, ivBelow,
          sbProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
