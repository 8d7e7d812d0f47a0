/*
 * Gives typed access to the four views of the fragment_antique_home layout, whose root is a
 * ConstraintLayout. inflate builds the tree and forwards its root to bind. bind finds
 * iv_feed_close, ll_container_top_navigation, tab_layout and vp_pager below the root and only then
 * builds the instance, so no field is ever null. A missing id ends bind with a
 * NullPointerException naming the first absent view in that order.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.elvitia.detail.view.AntiqueViewPager;
import com.elvitia.mylibrary.R;

public final class FragmentAntiqueHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFeedClose;

  @NonNull
  public final LinearLayout llContainerTopNavigation;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AntiqueViewPager vpPager;

  private FragmentAntiqueHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFeedClose, @NonNull LinearLayout llContainerTopNavigation,
      @NonNull TabLayout tabLayout, @NonNull AntiqueViewPager vpPager) {
    this.rootView = rootView;
    this.ivFeedClose = ivFeedClose;
    this.llContainerTopNavigation = llContainerTopNavigation;
    this.tabLayout = tabLayout;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAntiqueHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAntiqueHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so bind receives the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_antique_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAntiqueHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // id is set before each search so that a break carries the failing view's id out of the block.
    missingId: {
      id = R.id.iv_feed_close;
      ImageView ivFeedClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedClose == null) {
        break missingId;
      }

      id = R.id.ll_container_top_navigation;
      LinearLayout llContainerTopNavigation = ViewBindings.findChildViewById(rootView, id);
      if (llContainerTopNavigation == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_pager;
      // The declared type is AntiqueViewPager, so the layout must use that class for vp_pager;
      // another class at this id throws ClassCastException here.
      AntiqueViewPager vpPager = ViewBindings.findChildViewById(rootView, id);
      if (vpPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed.
      return new FragmentAntiqueHomeBinding((ConstraintLayout) rootView, ivFeedClose,
          llContainerTopNavigation, tabLayout, vpPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
