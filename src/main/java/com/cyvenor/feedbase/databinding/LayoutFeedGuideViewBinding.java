/*
 * View binding for a layout whose views are inflated directly into a caller's parent, so the
 * parent becomes the binding's root. There is only a two-argument inflate, which requires a
 * non-null parent, always attaches, and binds the parent itself. bind then looks up the arrow,
 * finger and text views under that root and throws, naming the first one it cannot find.
 */
package com.cyvenor.feedbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.feedbase.R;

import java.util.Objects;

public final class LayoutFeedGuideViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever parent the layout was inflated into, not a view
   * from the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivFeedGuideArrow;

  @NonNull
  public final ImageView ivFeedGuideFinger;

  @NonNull
  public final TextView tvFeedGuide;

  private LayoutFeedGuideViewBinding(@NonNull View rootView, @NonNull ImageView ivFeedGuideArrow,
      @NonNull ImageView ivFeedGuideFinger, @NonNull TextView tvFeedGuide) {
    this.rootView = rootView;
    this.ivFeedGuideArrow = ivFeedGuideArrow;
    this.ivFeedGuideFinger = ivFeedGuideFinger;
    this.tvFeedGuide = tvFeedGuide;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, which is why there is no
    // attachToParent flag.
    inflater.inflate(R.layout.layout_feed_guide_view, parent);
    // Binds parent, not the inflated view, so lookups search the whole parent; if the parent
    // already holds views with these ids, findViewById returns the first match, which may be one
    // of those.
    return bind(parent);
  }

  @NonNull
  public static LayoutFeedGuideViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up in the order arrow, finger, text; the first one missing is the one reported.
      id = R.id.iv_feed_guide_arrow;
      ImageView ivFeedGuideArrow = rootView.findViewById(id);
      if (ivFeedGuideArrow == null) {
        break missingId;
      }

      id = R.id.iv_feed_guide_finger;
      ImageView ivFeedGuideFinger = rootView.findViewById(id);
      if (ivFeedGuideFinger == null) {
        break missingId;
      }

      id = R.id.tv_feed_guide;
      TextView tvFeedGuide = rootView.findViewById(id);
      if (tvFeedGuide == null) {
        break missingId;
      }

      // No cast is needed here because the root is kept as a plain View.
      return new LayoutFeedGuideViewBinding(rootView, ivFeedGuideArrow, ivFeedGuideFinger,
          tvFeedGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
