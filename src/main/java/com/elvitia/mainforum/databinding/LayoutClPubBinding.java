/*
 * Turns the layout_cl_pub layout into one holder with a typed field for each view. inflate loads
 * the layout and passes its root to bind. bind looks up each required child by ID in a fixed order
 * and returns a holder only if every child is found. The root ConstraintLayout also fills clPub,
 * so rootView and clPub point at the same view. The first ID that is not found stops the search,
 * and an exception names that ID.
 */
package com.elvitia.mainforum.databinding;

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

import com.elvitia.mainforum.R;

public final class LayoutClPubBinding implements ViewBinding {
  /**
   * getRoot returns this view, and it is the same object as clPub, because bind passes the root in
   * both positions.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPub;

  @NonNull
  public final ConstraintLayout clPubTop;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivExplain;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvVideo;

  private LayoutClPubBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clPub,
      @NonNull ConstraintLayout clPubTop, @NonNull ImageView ivClose, @NonNull ImageView ivExplain,
      @NonNull ImageView ivImage, @NonNull ImageView ivVideo, @NonNull TextView tvExplain,
      @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.clPub = clPub;
    this.clPubTop = clPubTop;
    this.ivClose = ivClose;
    this.ivExplain = ivExplain;
    this.ivImage = ivImage;
    this.ivVideo = ivVideo;
    this.tvExplain = tvExplain;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the inflated root gets no layout params from a parent.
   */
  @NonNull
  public static LayoutClPubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClPubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params.
    // Attaching is done below by addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_cl_pub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClPubBinding bind(@NonNull View rootView) {
    // The root itself is the clPub view, so it is cast instead of looked up. If the root is not a
    // ConstraintLayout, this cast throws ClassCastException.
    ConstraintLayout clPub = (ConstraintLayout) rootView;

    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.cl_pub_top;
      ConstraintLayout clPubTop = ViewBindings.findChildViewById(rootView, id);
      if (clPubTop == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_explain;
      ImageView ivExplain = ViewBindings.findChildViewById(rootView, id);
      if (ivExplain == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      // Reached only when all seven child lookups have found their view.
      return new LayoutClPubBinding((ConstraintLayout) rootView, clPub, clPubTop, ivClose,
          ivExplain, ivImage, ivVideo, tvExplain, tvVideo);
    }
    // Example: if iv_explain is absent, id still equals R.id.iv_explain, and the message carries
    // its full resource name in package:id/iv_explain form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
