/*
 * Holds typed references to the views of the item_header_video_activity_rank layout: a
 * ConstraintLayout root with two RoundCornerImageView children, a TextView and a FakeBoldTextView.
 * inflate creates the layout and passes its root to bind; bind can also be called on an existing
 * tree. bind finds the four children by id in a fixed order and returns an instance only if all
 * are present, otherwise it throws naming the first one missing.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mylibrary.R;

public final class ItemHeaderVideoActivityRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final RoundCornerImageView ivCornerLeft;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final FakeBoldTextView tvTitle;

  /**
   * Only reachable through bind, so every field is known to be non-null.
   */
  private ItemHeaderVideoActivityRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView ivAvatar, @NonNull RoundCornerImageView ivCornerLeft,
      @NonNull TextView tvName, @NonNull FakeBoldTextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCornerLeft = ivCornerLeft;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderVideoActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderVideoActivityRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind expects; the
    // manual addView below means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_header_video_activity_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderVideoActivityRankBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error thrown below.
    int id;
    // Each id assignment comes before its lookup, so a break carries the id of the missing view to
    // the message below; for example a tree lacking tv_name reports tv_name even though tv_title
    // is never checked.
    missingId: {
      id = R.id.iv_avatar;
      RoundCornerImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_corner_left;
      RoundCornerImageView ivCornerLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivCornerLeft == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FakeBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException rather than
      // through the missing-id path.
      return new ItemHeaderVideoActivityRankBinding((ConstraintLayout) rootView, ivAvatar,
          ivCornerLeft, tvName, tvTitle);
    }
    // Builds the message from the resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
