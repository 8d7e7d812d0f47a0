/*
 * Holds typed references to the root ConstraintLayout and nine child views of the
 * activity_daily_antique_info layout, so callers read fields instead of calling findViewById.
 * Either inflate overload builds the view tree and passes it to bind. bind looks up each child by
 * ID in a fixed order and calls the private constructor only when all of them are found. The
 * fields are final and set once, so a binding stays tied to one view tree, and inflating twice
 * gives two separate trees.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.EmptyView;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.view.DailyAntiqueInfoView;

public final class ActivityDailyAntiqueInfoBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCalender;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final DailyAntiqueInfoView layoutInfo;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final EmptyView vEmpty;

  @NonNull
  public final View viewShadow;

  private ActivityDailyAntiqueInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivCalender, @NonNull ImageView ivDetail,
      @NonNull ImageView ivDownload, @NonNull ImageView ivShare,
      @NonNull DailyAntiqueInfoView layoutInfo, @NonNull ConstraintLayout titleLayout,
      @NonNull EmptyView vEmpty, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCalender = ivCalender;
    this.ivDetail = ivDetail;
    this.ivDownload = ivDownload;
    this.ivShare = ivShare;
    this.layoutInfo = layoutInfo;
    this.titleLayout = titleLayout;
    this.vEmpty = vEmpty;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyAntiqueInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyAntiqueInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for the
    // root from it, while attaching is left to the explicit addView below; when attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_daily_antique_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast with a NullPointerException naming only the first missing ID in the order below;
   * for example, if both iv_detail and v_empty are absent, the message names iv_detail.
   */
  @NonNull
  public static ActivityDailyAntiqueInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its ID for the error message.
    int id;
    // Each break leaves the block with id still holding the view just looked up, skipping the
    // constructor and falling through to the throw.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_calender;
      ImageView ivCalender = ViewBindings.findChildViewById(rootView, id);
      if (ivCalender == null) {
        break missingId;
      }

      id = R.id.iv_detail;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout_info;
      DailyAntiqueInfoView layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.v_empty;
      EmptyView vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a root of any other type
      // throws ClassCastException here after every lookup has passed.
      return new ActivityDailyAntiqueInfoBinding((ConstraintLayout) rootView, ivBack, ivCalender,
          ivDetail, ivDownload, ivShare, layoutInfo, titleLayout, vEmpty, viewShadow);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the message shows a
    // readable resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
