/*
 * Binds the item_antique_deital_publist_item layout, a ConstraintLayout root holding an icon,
 * three GradientTextView labels and a plain title TextView. inflate builds the tree and passes it
 * to bind, which requires all five children and throws on the first one it cannot find. Once
 * bound, the fields reach the views directly, so repeated updates do not search the tree again.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.cyvenor.detail.view.GradientTextView;
import com.cyvenor.mylibrary.R;

public final class ItemAntiqueDeitalPublistItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivPublishIcon;

  @NonNull
  public final GradientTextView tvPublishCount;

  @NonNull
  public final GradientTextView tvPublishTag;

  @NonNull
  public final GradientTextView tvPublishTagXianliang;

  @NonNull
  public final TextView tvPublishTitle;

  private ItemAntiqueDeitalPublistItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivPublishIcon, @NonNull GradientTextView tvPublishCount,
      @NonNull GradientTextView tvPublishTag, @NonNull GradientTextView tvPublishTagXianliang,
      @NonNull TextView tvPublishTitle) {
    this.rootView = rootView;
    this.ivPublishIcon = ivPublishIcon;
    this.tvPublishCount = tvPublishCount;
    this.tvPublishTag = tvPublishTag;
    this.tvPublishTagXianliang = tvPublishTagXianliang;
    this.tvPublishTitle = tvPublishTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAntiqueDeitalPublistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached item with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAntiqueDeitalPublistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root layout params while false returns the item root itself;
    // attaching is done by hand, so a null parent with attachToParent true cannot be added.
    View root = inflater.inflate(R.layout.item_antique_deital_publist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAntiqueDeitalPublistItemBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Children are checked in this order, icon first and title last, and only the first one
      // absent is reported.
      id = R.id.iv_publish_icon;
      ShapeableImageView ivPublishIcon = rootView.findViewById(id);
      if (ivPublishIcon == null) {
        break missingId;
      }

      id = R.id.tv_publish_count;
      GradientTextView tvPublishCount = rootView.findViewById(id);
      if (tvPublishCount == null) {
        break missingId;
      }

      id = R.id.tv_publish_tag;
      GradientTextView tvPublishTag = rootView.findViewById(id);
      if (tvPublishTag == null) {
        break missingId;
      }

      id = R.id.tv_publish_tag_xianliang;
      GradientTextView tvPublishTagXianliang = rootView.findViewById(id);
      if (tvPublishTagXianliang == null) {
        break missingId;
      }

      id = R.id.tv_publish_title;
      TextView tvPublishTitle = rootView.findViewById(id);
      if (tvPublishTitle == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed, so a wrong root type throws
      // ClassCastException rather than the missing-view exception.
      return new ItemAntiqueDeitalPublistItemBinding((ConstraintLayout) rootView, ivPublishIcon,
          tvPublishCount, tvPublishTag, tvPublishTagXianliang, tvPublishTitle);
    }
    // For example, if tv_publish_tag_xianliang is absent, the three lookups before it pass and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
