/*
 * Holds typed references to the three children of the item_main_drawer_nav layout, under a
 * LinearLayout root. These are an icon ImageView, a title TextView and a plain View named vRedDot.
 * Inflation feeds bind, which checks the IDs in that order. It either returns a complete instance
 * or throws a NullPointerException with the resource name of the missing child.
 */
package com.velrelor.shanhai.databinding;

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

import com.velrelor.shanhai.R;

public final class ItemMainDrawerNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDrawerNavIcon;

  @NonNull
  public final TextView tvDrawerNavTitle;

  /**
   * Typed only as View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View vRedDot;

  private ItemMainDrawerNavBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDrawerNavIcon, @NonNull TextView tvDrawerNavTitle,
      @NonNull View vRedDot) {
    this.rootView = rootView;
    this.ivDrawerNavIcon = ivDrawerNavIcon;
    this.tvDrawerNavTitle = tvDrawerNavTitle;
    this.vRedDot = vRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainDrawerNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainDrawerNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. The parent, when given, only shapes its layout params until
    // the explicit addView runs.
    View root = inflater.inflate(R.layout.item_main_drawer_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainDrawerNavBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, breaking out leaves it on the missing view. For
    // example, if the icon and title exist but v_red_dot does not, the exception names v_red_dot.
    missingId: {
      id = R.id.iv_drawer_nav_icon;
      ImageView ivDrawerNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawerNavIcon == null) {
        break missingId;
      }

      id = R.id.tv_drawer_nav_title;
      TextView tvDrawerNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerNavTitle == null) {
        break missingId;
      }

      id = R.id.v_red_dot;
      View vRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vRedDot == null) {
        break missingId;
      }

      return new ItemMainDrawerNavBinding((LinearLayout) rootView, ivDrawerNavIcon, tvDrawerNavTitle,
          vRedDot);
    }
    // Failure path shared by all three lookups; only the first missing ID is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
