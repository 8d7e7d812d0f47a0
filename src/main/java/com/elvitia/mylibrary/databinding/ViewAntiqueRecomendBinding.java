/*
 * Binds the recommendation-item layout: a ConstraintLayout root with a rounded image, a like icon,
 * label and museum text views, and a name shown in a FakeBoldTextView. inflate creates the views
 * and calls bind, which fetches the five children by id in declaration order. bind returns a
 * complete binding or throws a NullPointerException naming the first child it did not find, so
 * callers never see a binding with a null field.
 */
package com.elvitia.mylibrary.databinding;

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

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mylibrary.R;

public final class ViewAntiqueRecomendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as RoundCornerImageView, so the view with id iv must be of that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView iv;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvMuseum;

  @NonNull
  public final FakeBoldTextView tvName;

  /**
   * Private. bind is the only caller and passes only views it has checked.
   */
  private ViewAntiqueRecomendBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView iv, @NonNull ImageView ivLike, @NonNull TextView tvLabel,
      @NonNull TextView tvMuseum, @NonNull FakeBoldTextView tvName) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivLike = ivLike;
    this.tvLabel = tvLabel;
    this.tvMuseum = tvMuseum;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAntiqueRecomendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAntiqueRecomendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is unattached and followed by an optional addView, so parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.view_antique_recomend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAntiqueRecomendBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The order of lookups decides which id is reported when several are missing. With both
    // iv_like and tv_name absent, the error names iv_like.
    missingId: {
      id = R.id.iv;
      RoundCornerImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_museum;
      TextView tvMuseum = ViewBindings.findChildViewById(rootView, id);
      if (tvMuseum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FakeBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ViewAntiqueRecomendBinding((ConstraintLayout) rootView, iv, ivLike, tvLabel,
          tvMuseum, tvName);
    }
    // id is the last one assigned before the break, which is the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
