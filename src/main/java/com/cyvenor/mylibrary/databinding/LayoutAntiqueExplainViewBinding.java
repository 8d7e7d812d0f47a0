/*
 * Holds typed references to the views of the layout_antique_explain_view layout, whose root must
 * be a ConstraintLayout. Both inflate overloads end in bind. bind looks up each required id under
 * the root in a fixed order and builds the instance only when all nine views are found. Otherwise
 * it throws a NullPointerException that names the first id it could not find. The constructor is
 * private, so bind is the only way to get an instance, and its fields never change after
 * construction.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.mylibrary.R;

public final class LayoutAntiqueExplainViewBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Layer, which applies the rotation, scale and translation set on it to every
   * view it references.
   */
  @NonNull
  public final Layer bottomLayer;

  /**
   * A ConstraintLayout Group; setting its visibility changes the visibility of each view it
   * references.
   */
  @NonNull
  public final Group groupOrigin;

  @NonNull
  public final Group groupPlayState;

  @NonNull
  public final ImageView ivAntiqueExplainGif;

  @NonNull
  public final ImageView ivAntiqueExplainPlayState;

  @NonNull
  public final ImageView ivExplainViewOrigin;

  @NonNull
  public final Layer topLayer;

  @NonNull
  public final TextView tvAntiqueExplainDuration;

  @NonNull
  public final TextView tvExplainTip;

  /**
   * Private, so an instance exists only after bind has found every view; the arguments are stored
   * exactly as passed.
   */
  private LayoutAntiqueExplainViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Layer bottomLayer, @NonNull Group groupOrigin, @NonNull Group groupPlayState,
      @NonNull ImageView ivAntiqueExplainGif, @NonNull ImageView ivAntiqueExplainPlayState,
      @NonNull ImageView ivExplainViewOrigin, @NonNull Layer topLayer,
      @NonNull TextView tvAntiqueExplainDuration, @NonNull TextView tvExplainTip) {
    this.rootView = rootView;
    this.bottomLayer = bottomLayer;
    this.groupOrigin = groupOrigin;
    this.groupPlayState = groupPlayState;
    this.ivAntiqueExplainGif = ivAntiqueExplainGif;
    this.ivAntiqueExplainPlayState = ivAntiqueExplainPlayState;
    this.ivExplainViewOrigin = ivExplainViewOrigin;
    this.topLayer = topLayer;
    this.tvAntiqueExplainDuration = tvAntiqueExplainDuration;
    this.tvExplainTip = tvExplainTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout parameters from a container and is left
   * unattached.
   */
  @NonNull
  public static LayoutAntiqueExplainViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAntiqueExplainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout parameters for the
    // root and never adds the view itself.
    View root = inflater.inflate(R.layout.layout_antique_explain_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the exception is thrown after the root is
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutAntiqueExplainViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent the message names the earliest
      // one: with bottom_layer and top_layer both missing, it reports bottom_layer.
      id = R.id.bottom_layer;
      // findViewById searches rootView and its descendants. The assignment casts the result, so a
      // view of another class under this id throws ClassCastException instead of the missing-view
      // error.
      Layer bottomLayer = rootView.findViewById(id);
      if (bottomLayer == null) {
        break missingId;
      }

      id = R.id.group_origin;
      Group groupOrigin = rootView.findViewById(id);
      if (groupOrigin == null) {
        break missingId;
      }

      id = R.id.group_play_state;
      Group groupPlayState = rootView.findViewById(id);
      if (groupPlayState == null) {
        break missingId;
      }

      id = R.id.iv_antique_explain_gif;
      ImageView ivAntiqueExplainGif = rootView.findViewById(id);
      if (ivAntiqueExplainGif == null) {
        break missingId;
      }

      id = R.id.iv_antique_explain_play_state;
      ImageView ivAntiqueExplainPlayState = rootView.findViewById(id);
      if (ivAntiqueExplainPlayState == null) {
        break missingId;
      }

      id = R.id.iv_explain_view_origin;
      ImageView ivExplainViewOrigin = rootView.findViewById(id);
      if (ivExplainViewOrigin == null) {
        break missingId;
      }

      id = R.id.top_layer;
      Layer topLayer = rootView.findViewById(id);
      if (topLayer == null) {
        break missingId;
      }

      id = R.id.tv_antique_explain_duration;
      TextView tvAntiqueExplainDuration = rootView.findViewById(id);
      if (tvAntiqueExplainDuration == null) {
        break missingId;
      }

      id = R.id.tv_explain_tip;
      TextView tvExplainTip = rootView.findViewById(id);
      if (tvExplainTip == null) {
        break missingId;
      }

      // The root is cast only here, after all nine lookups. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException only once every child has been found.
      return new LayoutAntiqueExplainViewBinding((ConstraintLayout) rootView, bottomLayer,
          groupOrigin, groupPlayState, ivAntiqueExplainGif, ivAntiqueExplainPlayState,
          ivExplainViewOrigin, topLayer, tvAntiqueExplainDuration, tvExplainTip);
    }
    // Reached only through a break, with id holding the missing resource id; getResourceName
    // expands it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
