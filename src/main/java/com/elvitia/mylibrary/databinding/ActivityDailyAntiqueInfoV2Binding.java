/*
 * Binds the activity_daily_antique_info_v2 layout: a root ConstraintLayout plus nine typed
 * children, including a DailyAntiqueInfoViewV2 and a ViewPager2 but no iv_detail icon. inflate
 * builds the tree, and bind resolves each child by ID in the order the fields are declared. The
 * binding is constructed only once every lookup has succeeded; otherwise bind throws with the
 * first missing ID. The references are final, so a binding always points at the single tree it was
 * built from.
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
import androidx.viewpager2.widget.ViewPager2;

import com.elvitia.basecore.ui.customview.EmptyView;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.view.DailyAntiqueInfoViewV2;

public final class ActivityDailyAntiqueInfoV2Binding implements ViewBinding {
  /**
   * Private so the root is exposed only through getRoot, typed as the ConstraintLayout that bind
   * casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCalender;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final DailyAntiqueInfoViewV2 layoutInfo;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final EmptyView vEmpty;

  @NonNull
  public final View viewShadow;

  @NonNull
  public final ViewPager2 vpPager;

  private ActivityDailyAntiqueInfoV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivCalender, @NonNull ImageView ivDownload,
      @NonNull ImageView ivShare, @NonNull DailyAntiqueInfoViewV2 layoutInfo,
      @NonNull ConstraintLayout titleLayout, @NonNull EmptyView vEmpty, @NonNull View viewShadow,
      @NonNull ViewPager2 vpPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCalender = ivCalender;
    this.ivDownload = ivDownload;
    this.ivShare = ivShare;
    this.layoutInfo = layoutInfo;
    this.titleLayout = titleLayout;
    this.vEmpty = vEmpty;
    this.viewShadow = viewShadow;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyAntiqueInfoV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyAntiqueInfoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_daily_antique_info_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which ID the error reports: if iv_share and vp_pager are both
   * missing, only iv_share is named.
   */
  @NonNull
  public static ActivityDailyAntiqueInfoV2Binding bind(@NonNull View rootView) {
    // On the first missing view, id holds its ID for the error message.
    int id;
    // Breaking out of this labeled block skips the return, so control reaches the throw with id
    // set to the failed lookup.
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
      DailyAntiqueInfoViewV2 layoutInfo = ViewBindings.findChildViewById(rootView, id);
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

      // vp_pager is checked last, so a layout missing only this view still runs all eight earlier
      // lookups before failing with vp_pager in the message.
      id = R.id.vp_pager;
      ViewPager2 vpPager = ViewBindings.findChildViewById(rootView, id);
      if (vpPager == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; calling bind on a root of another type throws
      // ClassCastException here.
      return new ActivityDailyAntiqueInfoV2Binding((ConstraintLayout) rootView, ivBack, ivCalender,
          ivDownload, ivShare, layoutInfo, titleLayout, vEmpty, viewShadow, vpPager);
    }
    // The numeric ID is converted to its resource name so the exception text identifies the view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
