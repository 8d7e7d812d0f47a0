/*
 * Binds the views of the drawer navigation layout to typed fields so callers reach them without
 * repeated lookups. Callers either use one of the inflate methods, which always finish by handing
 * the new root to bind, or pass an already inflated root to bind directly. bind looks up each of
 * the eleven required child ids in a fixed order and builds the binding only when every one is
 * found. The first absent view stops the search and raises an exception that names its id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;

public final class LayoutMainDrawerNavBinding implements ViewBinding {
  /**
   * The inflated LinearLayout itself, kept private and exposed only through getRoot, which is what
   * callers add to or remove from a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDrawerNavBottomFeedback;

  @NonNull
  public final ImageView ivDrawerNavBottomScan;

  @NonNull
  public final ImageView ivDrawerNavBottomSetting;

  @NonNull
  public final LinearLayout llDrawerNavBottomFeedback;

  @NonNull
  public final LinearLayout llDrawerNavBottomScan;

  @NonNull
  public final LinearLayout llDrawerNavBottomSetting;

  @NonNull
  public final ConstraintLayout mainDrawerNavBottom;

  @NonNull
  public final RecyclerView mainDrawerNavList;

  @NonNull
  public final TextView tvDrawerNavBottomFeedback;

  @NonNull
  public final TextView tvDrawerNavBottomScan;

  @NonNull
  public final TextView tvDrawerNavBottomSetting;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself checks nothing and only stores the references.
   */
  private LayoutMainDrawerNavBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDrawerNavBottomFeedback, @NonNull ImageView ivDrawerNavBottomScan,
      @NonNull ImageView ivDrawerNavBottomSetting,
      @NonNull LinearLayout llDrawerNavBottomFeedback, @NonNull LinearLayout llDrawerNavBottomScan,
      @NonNull LinearLayout llDrawerNavBottomSetting, @NonNull ConstraintLayout mainDrawerNavBottom,
      @NonNull RecyclerView mainDrawerNavList, @NonNull TextView tvDrawerNavBottomFeedback,
      @NonNull TextView tvDrawerNavBottomScan, @NonNull TextView tvDrawerNavBottomSetting) {
    this.rootView = rootView;
    this.ivDrawerNavBottomFeedback = ivDrawerNavBottomFeedback;
    this.ivDrawerNavBottomScan = ivDrawerNavBottomScan;
    this.ivDrawerNavBottomSetting = ivDrawerNavBottomSetting;
    this.llDrawerNavBottomFeedback = llDrawerNavBottomFeedback;
    this.llDrawerNavBottomScan = llDrawerNavBottomScan;
    this.llDrawerNavBottomSetting = llDrawerNavBottomSetting;
    this.mainDrawerNavBottom = mainDrawerNavBottom;
    this.mainDrawerNavList = mainDrawerNavList;
    this.tvDrawerNavBottomFeedback = tvDrawerNavBottomFeedback;
    this.tvDrawerNavBottomScan = tvDrawerNavBottomScan;
    this.tvDrawerNavBottomSetting = tvDrawerNavBottomSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainDrawerNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root's layout_ attributes have no
    // parent to be resolved against; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainDrawerNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so LayoutInflater can build the root's layout params from it; with
    // attachToRoot false the call returns the layout root itself rather than parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.layout_main_drawer_nav, parent, false);
    // When attachToParent is true, parent must be non-null; the view is added before bind runs its
    // lookups.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainDrawerNavBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed and can be named in the exception.
    int id;
    missingId: {
      // Each step sets id first and then searches rootView's children. The order of steps decides
      // which id is reported when several are missing: if both the feedback icon and the list are
      // absent, only the feedback icon's id appears in the message.
      id = R.id.iv_drawer_nav_bottom_feedback;
      ImageView ivDrawerNavBottomFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawerNavBottomFeedback == null) {
        break missingId;
      }

      id = R.id.iv_drawer_nav_bottom_scan;
      ImageView ivDrawerNavBottomScan = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawerNavBottomScan == null) {
        break missingId;
      }

      id = R.id.iv_drawer_nav_bottom_setting;
      ImageView ivDrawerNavBottomSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawerNavBottomSetting == null) {
        break missingId;
      }

      id = R.id.ll_drawer_nav_bottom_feedback;
      LinearLayout llDrawerNavBottomFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llDrawerNavBottomFeedback == null) {
        break missingId;
      }

      id = R.id.ll_drawer_nav_bottom_scan;
      LinearLayout llDrawerNavBottomScan = ViewBindings.findChildViewById(rootView, id);
      if (llDrawerNavBottomScan == null) {
        break missingId;
      }

      id = R.id.ll_drawer_nav_bottom_setting;
      LinearLayout llDrawerNavBottomSetting = ViewBindings.findChildViewById(rootView, id);
      if (llDrawerNavBottomSetting == null) {
        break missingId;
      }

      id = R.id.main_drawer_nav_bottom;
      ConstraintLayout mainDrawerNavBottom = ViewBindings.findChildViewById(rootView, id);
      if (mainDrawerNavBottom == null) {
        break missingId;
      }

      id = R.id.main_drawer_nav_list;
      RecyclerView mainDrawerNavList = ViewBindings.findChildViewById(rootView, id);
      if (mainDrawerNavList == null) {
        break missingId;
      }

      id = R.id.tv_drawer_nav_bottom_feedback;
      TextView tvDrawerNavBottomFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerNavBottomFeedback == null) {
        break missingId;
      }

      id = R.id.tv_drawer_nav_bottom_scan;
      TextView tvDrawerNavBottomScan = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerNavBottomScan == null) {
        break missingId;
      }

      id = R.id.tv_drawer_nav_bottom_setting;
      TextView tvDrawerNavBottomSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerNavBottomSetting == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of any other type fails here
      // with ClassCastException, and only after all eleven lookups have succeeded.
      return new LayoutMainDrawerNavBinding((LinearLayout) rootView, ivDrawerNavBottomFeedback,
          ivDrawerNavBottomScan, ivDrawerNavBottomSetting, llDrawerNavBottomFeedback,
          llDrawerNavBottomScan, llDrawerNavBottomSetting, mainDrawerNavBottom, mainDrawerNavList,
          tvDrawerNavBottomFeedback, tvDrawerNavBottomScan, tvDrawerNavBottomSetting);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
