/*
 * Binds fragment_layout_new_antique_detail. Its bound children are a FrameLayout, an
 * AntiqueAnnouncerLayout, a SmartRefreshLayout, an EmptyView and a ViewPager2 under a
 * ConstraintLayout root. Both inflate methods end in bind, which checks those five children in
 * declaration order. It returns a holder only when all are present and otherwise throws, naming
 * the first missing id. flContainer and getRoot give the same root view.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
 * Compared with the other antique detail holder in this package, it has no ImageView field and no
 * top navigation LinearLayout.
 */
public final class FragmentLayoutNewAntiqueDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flContainer;

  @NonNull
  public final FrameLayout flTest;

  @NonNull
  public final AntiqueAnnouncerLayout llAnnouncer;

  @NonNull
  public final SmartRefreshLayout srlPagerCornucopia;

  @NonNull
  public final EmptyView vEmpty;

  @NonNull
  public final ViewPager2 viewPagerCornucopia;

  private FragmentLayoutNewAntiqueDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flContainer, @NonNull FrameLayout flTest,
      @NonNull AntiqueAnnouncerLayout llAnnouncer,
      @NonNull SmartRefreshLayout srlPagerCornucopia, @NonNull EmptyView vEmpty,
      @NonNull ViewPager2 viewPagerCornucopia) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flTest = flTest;
    this.llAnnouncer = llAnnouncer;
    this.srlPagerCornucopia = srlPagerCornucopia;
    this.vEmpty = vEmpty;
    this.viewPagerCornucopia = viewPagerCornucopia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false), so the root is left detached.
   */
  @NonNull
  public static FragmentLayoutNewAntiqueDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutNewAntiqueDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout root rather than the parent, and bind
    // needs that root to cast and search.
    View root = inflater.inflate(R.layout.fragment_layout_new_antique_detail, parent, false);
    // A true flag requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutNewAntiqueDetailBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a break from any null check jumps past the return to the throw, with id
    // already pointing at the missing view.
    missingId: {
      ConstraintLayout flContainer = (ConstraintLayout) rootView;

      id = R.id.fl_test;
      FrameLayout flTest = ViewBindings.findChildViewById(rootView, id);
      if (flTest == null) {
        break missingId;
      }

      id = R.id.ll_announcer;
      AntiqueAnnouncerLayout llAnnouncer = ViewBindings.findChildViewById(rootView, id);
      if (llAnnouncer == null) {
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

      // Passes rootView twice, once as the private root and once as flContainer.
      return new FragmentLayoutNewAntiqueDetailBinding((ConstraintLayout) rootView, flContainer,
          flTest, llAnnouncer, srlPagerCornucopia, vEmpty, viewPagerCornucopia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
