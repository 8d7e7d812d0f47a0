/*
 * Binds the item_antique_home_tab layout's bubble image and title text to fields. It follows the
 * same inflate-then-bind path as the other bindings: inflate creates the views, and bind finds
 * iv_bubble and tv_title under the given root, or throws naming whichever is missing.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrelor.shanhai.R;

public final class ItemAntiqueHomeTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBubble;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances only exist after bind has found both views.
   */
  private ItemAntiqueHomeTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBubble, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBubble = ivBubble;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAntiqueHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAntiqueHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here; attaching happens separately so the
    // inflater returns the root itself.
    View root = inflater.inflate(R.layout.item_antique_home_tab, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAntiqueHomeTabBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // If iv_bubble is missing, the break leaves id at R.id.iv_bubble and tv_title is never looked
    // up.
    missingId: {
      id = R.id.iv_bubble;
      ImageView ivBubble = rootView.findViewById(id);
      if (ivBubble == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting requires the layout root to be a ConstraintLayout.
      return new ItemAntiqueHomeTabBinding((ConstraintLayout) rootView, ivBubble, tvTitle);
    }
    // Reports the missing view by its resource name rather than its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
