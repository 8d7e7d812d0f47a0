/*
 * Wraps the item_home_feed_image layout, whose root is a LinearLayout, and exposes four
 * descendants: an ImageView, a RoundCornerImageView, a TextView and a TagTextView. inflate passes
 * the root to bind. bind finds the four ids in order and throws, naming the first one it cannot
 * find.
 */
package com.cyvenor.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.R;
import com.cyvenor.basecore.ui.TagTextView;
import com.cyvenor.basecore.ui.customview.RoundCornerImageView;

public final class ItemHomeFeedImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv3d;

  @NonNull
  public final RoundCornerImageView ivHomeFeed;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TagTextView tvTitle;

  private ItemHomeFeedImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv3d,
      @NonNull RoundCornerImageView ivHomeFeed, @NonNull TextView tvIntro,
      @NonNull TagTextView tvTitle) {
    this.rootView = rootView;
    this.iv3d = iv3d;
    this.ivHomeFeed = ivHomeFeed;
    this.tvIntro = tvIntro;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeFeedImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root that gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFeedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; with attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_home_feed_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFeedImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is set before its lookup, so a break leaves the failing id in place. A view of the
      // wrong type throws ClassCastException instead.
      id = R.id.iv_3d;
      ImageView iv3d = rootView.findViewById(id);
      if (iv3d == null) {
        break missingId;
      }

      id = R.id.iv_home_feed;
      RoundCornerImageView ivHomeFeed = rootView.findViewById(id);
      if (ivHomeFeed == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TagTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout.
      return new ItemHomeFeedImageBinding((LinearLayout) rootView, iv3d, ivHomeFeed, tvIntro,
          tvTitle);
    }
    // Example: if only tv_title is missing, the first three checks pass, the fourth breaks, and
    // the message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
