/*
 * Binds the fragment_layout_diy_detail layout. inflate builds the view tree and passes it to bind,
 * which finds an ImageView, a LinearLayout, a SmartRefreshLayout, a TextView, an EmptyView and a
 * ViewPager2 by id before calling the private constructor. getRoot and flContainer return the same
 * ConstraintLayout root. Lookups run in a fixed order, and the first one that finds nothing ends
 * binding with a NullPointerException naming that id.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elvitia.basecore.ui.customview.EmptyView;
import com.elvitia.mylibrary.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Callers read the public fields directly instead of calling findViewById again. The set of views
 * is fixed at construction.
 */
public final class FragmentLayoutDiyDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flContainer;

  @NonNull
  public final ImageView ivDiyClose;

  @NonNull
  public final LinearLayout llContainerTopNavigation;

  @NonNull
  public final SmartRefreshLayout srlPagerDiyDetail;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EmptyView vEmpty;

  @NonNull
  public final ViewPager2 viewPagerDiyDetail;

  private FragmentLayoutDiyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flContainer, @NonNull ImageView ivDiyClose,
      @NonNull LinearLayout llContainerTopNavigation,
      @NonNull SmartRefreshLayout srlPagerDiyDetail, @NonNull TextView tvTitle,
      @NonNull EmptyView vEmpty, @NonNull ViewPager2 viewPagerDiyDetail) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivDiyClose = ivDiyClose;
    this.llContainerTopNavigation = llContainerTopNavigation;
    this.srlPagerDiyDetail = srlPagerDiyDetail;
    this.tvTitle = tvTitle;
    this.vEmpty = vEmpty;
    this.viewPagerDiyDetail = viewPagerDiyDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching. The root gets no layout params from a parent, and
   * the caller must add it to the hierarchy.
   */
  @NonNull
  public static FragmentLayoutDiyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutDiyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, and attaching is done on the next lines. This way
    // inflate returns the layout's own root, not the parent, and bind receives that root.
    View root = inflater.inflate(R.layout.fragment_layout_diy_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutDiyDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the throw below, with id still naming that view, and the rest
    // are skipped. Reaching the return means all six views were found.
    missingId: {
      ConstraintLayout flContainer = (ConstraintLayout) rootView;

      id = R.id.iv_diy_close;
      ImageView ivDiyClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDiyClose == null) {
        break missingId;
      }

      id = R.id.ll_container_top_navigation;
      LinearLayout llContainerTopNavigation = ViewBindings.findChildViewById(rootView, id);
      if (llContainerTopNavigation == null) {
        break missingId;
      }

      id = R.id.srl_pager_diy_detail;
      SmartRefreshLayout srlPagerDiyDetail = ViewBindings.findChildViewById(rootView, id);
      if (srlPagerDiyDetail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_empty;
      EmptyView vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.view_pager_diy_detail;
      ViewPager2 viewPagerDiyDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerDiyDetail == null) {
        break missingId;
      }

      return new FragmentLayoutDiyDetailBinding((ConstraintLayout) rootView, flContainer, ivDiyClose,
          llContainerTopNavigation, srlPagerDiyDetail, tvTitle, vEmpty, viewPagerDiyDetail);
    }
    // getResourceName turns the failing int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
