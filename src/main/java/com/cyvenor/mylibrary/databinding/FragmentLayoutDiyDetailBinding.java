/*
 * Binds the fragment_layout_diy_detail layout, rooted at a ConstraintLayout, to typed fields for
 * its close image, top navigation bar, refresh container, title text, empty view and ViewPager2.
 * inflate creates the tree and hands it to bind; bind can also be called directly on an existing
 * view. bind checks six children by id in a fixed order and throws on the first missing one, while
 * flContainer is taken from the root itself and needs no lookup.
 */
package com.cyvenor.mylibrary.databinding;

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
import androidx.viewpager2.widget.ViewPager2;

import com.cyvenor.basecore.ui.customview.EmptyView;
import com.cyvenor.mylibrary.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentLayoutDiyDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, so it is exposed twice under two names.
   */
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
      @NonNull LinearLayout llContainerTopNavigation, @NonNull SmartRefreshLayout srlPagerDiyDetail,
      @NonNull TextView tvTitle, @NonNull EmptyView vEmpty,
      @NonNull ViewPager2 viewPagerDiyDetail) {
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

  @NonNull
  public static FragmentLayoutDiyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutDiyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and false returns the inflated root; attaching
    // happens by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_layout_diy_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutDiyDetailBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException, before the
      // missing-id path can be reached.
      ConstraintLayout flContainer = (ConstraintLayout) rootView;

      // The order of these checks decides which id is reported when more than one child is absent.
      id = R.id.iv_diy_close;
      ImageView ivDiyClose = rootView.findViewById(id);
      if (ivDiyClose == null) {
        break missingId;
      }

      id = R.id.ll_container_top_navigation;
      LinearLayout llContainerTopNavigation = rootView.findViewById(id);
      if (llContainerTopNavigation == null) {
        break missingId;
      }

      id = R.id.srl_pager_diy_detail;
      SmartRefreshLayout srlPagerDiyDetail = rootView.findViewById(id);
      if (srlPagerDiyDetail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_empty;
      EmptyView vEmpty = rootView.findViewById(id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.view_pager_diy_detail;
      ViewPager2 viewPagerDiyDetail = rootView.findViewById(id);
      if (viewPagerDiyDetail == null) {
        break missingId;
      }

      return new FragmentLayoutDiyDetailBinding((ConstraintLayout) rootView, flContainer, ivDiyClose,
          llContainerTopNavigation, srlPagerDiyDetail, tvTitle, vEmpty, viewPagerDiyDetail);
    }
    // id is the failed lookup; for example, if tv_title is missing, the three earlier children
    // pass and the message names the tv_title resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
