/*
 * Binds item_home_feed_image, a LinearLayout root with an ImageView, a RoundCornerImageView, a
 * TextView and a TagTextView title. bind checks the four ids in the order iv_3d, iv_home_feed,
 * tv_intro, tv_title and builds the holder only when all of them resolve; otherwise it throws,
 * naming the first missing one. inflate always goes through bind, so a returned instance never has
 * a null field.
 */
package com.elvitia.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.R;
import com.elvitia.basecore.ui.TagTextView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFeedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; when attachToParent is true, the addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_home_feed_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFeedImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // For example, if tv_intro is missing, the first two lookups succeed and id is R.id.tv_intro
    // at the break. tv_title is never looked up.
    missingId: {
      id = R.id.iv_3d;
      ImageView iv3d = ViewBindings.findChildViewById(rootView, id);
      if (iv3d == null) {
        break missingId;
      }

      id = R.id.iv_home_feed;
      RoundCornerImageView ivHomeFeed = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeFeed == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Here tv_title must be a TagTextView. The antique layout uses the same id for a plain
      // TextView, so the required class depends on the layout being bound.
      TagTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all four
      // children were found.
      return new ItemHomeFeedImageBinding((LinearLayout) rootView, iv3d, ivHomeFeed, tvIntro,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
