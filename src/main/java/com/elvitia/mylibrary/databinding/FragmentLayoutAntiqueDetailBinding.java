/*
 * Binds the fragment_layout_antique_detail layout to typed view references. inflate turns the
 * layout into a view tree and hands it to bind, which looks up each required child by id and
 * builds the holder through the private constructor. The root must be a ConstraintLayout; getRoot
 * returns it and flContainer exposes it too, so both point at the same view. Lookup stops at the
 * first child that is not found and throws with that id's resource name.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elvitia.basecore.ui.customview.EmptyView;
import com.elvitia.detail.view.AntiqueAnnouncerLayout;
import com.elvitia.mylibrary.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Each view reference is final and set once in the constructor, so a holder stays tied to the view
 * tree it was bound from.
 */
public final class FragmentLayoutAntiqueDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flContainer;

  @NonNull
  public final FrameLayout flTest;

  @NonNull
  public final ImageView ivFeedClose;

  @NonNull
  public final AntiqueAnnouncerLayout llAnnouncer;

  @NonNull
  public final LinearLayout llContainerTopNavigation;

  @NonNull
  public final SmartRefreshLayout srlPagerCornucopia;

  @NonNull
  public final EmptyView vEmpty;

  @NonNull
  public final ViewPager2 viewPagerCornucopia;

  /**
   * Reached only from bind, which passes non-null views in this exact order.
   */
  private FragmentLayoutAntiqueDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flContainer, @NonNull FrameLayout flTest,
      @NonNull ImageView ivFeedClose, @NonNull AntiqueAnnouncerLayout llAnnouncer,
      @NonNull LinearLayout llContainerTopNavigation,
      @NonNull SmartRefreshLayout srlPagerCornucopia, @NonNull EmptyView vEmpty,
      @NonNull ViewPager2 viewPagerCornucopia) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flTest = flTest;
    this.ivFeedClose = ivFeedClose;
    this.llAnnouncer = llAnnouncer;
    this.llContainerTopNavigation = llContainerTopNavigation;
    this.srlPagerCornucopia = srlPagerCornucopia;
    this.vEmpty = vEmpty;
    this.viewPagerCornucopia = viewPagerCornucopia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutAntiqueDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself; this method adds the root when attachToParent is
   * true. The parent still supplies layout params, and a true flag needs a non-null parent because
   * addView is called on it.
   */
  @NonNull
  public static FragmentLayoutAntiqueDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_layout_antique_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutAntiqueDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // set to the first view that was not found. The later lookups are skipped.
    missingId: {
      // The root doubles as flContainer. This cast throws ClassCastException if the inflated root
      // is not a ConstraintLayout.
      ConstraintLayout flContainer = (ConstraintLayout) rootView;

      id = R.id.fl_test;
      FrameLayout flTest = ViewBindings.findChildViewById(rootView, id);
      if (flTest == null) {
        break missingId;
      }

      id = R.id.iv_feed_close;
      ImageView ivFeedClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedClose == null) {
        break missingId;
      }

      id = R.id.ll_announcer;
      AntiqueAnnouncerLayout llAnnouncer = ViewBindings.findChildViewById(rootView, id);
      if (llAnnouncer == null) {
        break missingId;
      }

      id = R.id.ll_container_top_navigation;
      LinearLayout llContainerTopNavigation = ViewBindings.findChildViewById(rootView, id);
      if (llContainerTopNavigation == null) {
        break missingId;
      }

      id = R.id.srl_pager_cornucopia;
      SmartRefreshLayout srlPagerCornucopia = ViewBindings.findChildViewById(rootView, id);
      if (srlPagerCornucopia == null) {
        break missingId;
      }

      id = R.id.v_empty;
      EmptyView vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.view_pager_cornucopia;
      ViewPager2 viewPagerCornucopia = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCornucopia == null) {
        break missingId;
      }

      return new FragmentLayoutAntiqueDetailBinding((ConstraintLayout) rootView, flContainer,
          flTest, ivFeedClose, llAnnouncer, llContainerTopNavigation, srlPagerCornucopia, vEmpty,
          viewPagerCornucopia);
    }
    // Example: if iv_feed_close is absent, id still holds R.id.iv_feed_close. The message then
    // ends with that id's full resource name in package:id/iv_feed_close form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
