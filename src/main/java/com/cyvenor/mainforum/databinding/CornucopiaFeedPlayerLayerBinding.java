/*
 * Gives typed access to the cornucopia_feed_player_layer layout, whose ConstraintLayout root holds
 * two FrameLayouts, bottom and fl_player_container. inflate creates the root and hands it to bind.
 * bind checks the two ids in that order and throws a NullPointerException naming the first one
 * that is absent.
 */
package com.cyvenor.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.mainforum.R;

public final class CornucopiaFeedPlayerLayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottom;

  @NonNull
  public final FrameLayout flPlayerContainer;

  private CornucopiaFeedPlayerLayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottom, @NonNull FrameLayout flPlayerContainer) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.flPlayerContainer = flPlayerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CornucopiaFeedPlayerLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CornucopiaFeedPlayerLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout's own root; parent only supplies its
    // layout params.
    View root = inflater.inflate(R.layout.cornucopia_feed_player_layer, parent, false);
    // This branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CornucopiaFeedPlayerLayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If both ids are missing, only bottom is named, because it is checked first.
      id = R.id.bottom;
      FrameLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.fl_player_container;
      FrameLayout flPlayerContainer = rootView.findViewById(id);
      if (flPlayerContainer == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes only after both lookups succeed, so a root of another type
      // fails here with ClassCastException rather than with the missing-view error.
      return new CornucopiaFeedPlayerLayerBinding((ConstraintLayout) rootView, bottom,
          flPlayerContainer);
    }
    // getResourceName gives the readable package:type/entry name of the id that ended the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
