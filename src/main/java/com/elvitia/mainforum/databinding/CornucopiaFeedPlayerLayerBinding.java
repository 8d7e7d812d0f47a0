/*
 * Binds the cornucopia_feed_player_layer layout, a ConstraintLayout root with two FrameLayout
 * children, bottom and flPlayerContainer. inflate creates the root and hands it to bind, which
 * looks up both children and throws if either is absent. The fields are therefore never null.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mainforum.R;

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
    // Attach stays false so that the call returns the layout root. Attaching happens below, and
    // only when asked for.
    View root = inflater.inflate(R.layout.cornucopia_feed_player_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CornucopiaFeedPlayerLayerBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // bottom is checked before fl_player_container, so when both are missing the message names
    // bottom.
    missingId: {
      id = R.id.bottom;
      FrameLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.fl_player_container;
      FrameLayout flPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPlayerContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new CornucopiaFeedPlayerLayerBinding((ConstraintLayout) rootView, bottom,
          flPlayerContainer);
    }
    // id is the id whose lookup returned null. It is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
