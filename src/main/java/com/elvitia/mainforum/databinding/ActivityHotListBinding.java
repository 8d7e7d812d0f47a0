/*
 * Binds the hot-list activity layout to typed view fields, so callers reach its app bar, refresh
 * layout, list, empty view and text views without repeated lookups. Either inflate overload loads
 * the layout and passes the root to bind. bind looks up every required child by id, and the
 * private constructor only stores what bind found. A layout missing any required child fails in
 * bind with a NullPointerException naming that id, rather than yielding a partly filled binding.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.elvitia.basecore.ui.customview.EmptyView;
import com.elvitia.basecore.ui.view.ChangeColorButton;
import com.elvitia.main_forum.activity.hot.HotListReportRecyclerView;
import com.elvitia.mainforum.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * All public fields are final and set once in the constructor, so a binding keeps the views found
 * when it was created.
 */
public final class ActivityHotListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Same object as rootView, cast in bind; exposed because rootView itself is private.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ChangeColorButton ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivRule;

  @NonNull
  public final HotListReportRecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvBarTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final EmptyView tvEmpty;

  @NonNull
  public final TextView tvTerm;

  @NonNull
  public final TextView tvTitle;

  private ActivityHotListBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbarlayout,
      @NonNull ConstraintLayout container, @NonNull CoordinatorLayout coordinator,
      @NonNull FrameLayout flRoot, @NonNull ChangeColorButton ivBack, @NonNull ImageView ivBg,
      @NonNull ImageView ivRule, @NonNull HotListReportRecyclerView recyclerview,
      @NonNull SmartRefreshLayout srl, @NonNull TextView tvBarTitle, @NonNull TextView tvDate,
      @NonNull EmptyView tvEmpty, @NonNull TextView tvTerm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.container = container;
    this.coordinator = coordinator;
    this.flRoot = flRoot;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivRule = ivRule;
    this.recyclerview = recyclerview;
    this.srl = srl;
    this.tvBarTitle = tvBarTitle;
    this.tvDate = tvDate;
    this.tvEmpty = tvEmpty;
    this.tvTerm = tvTerm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root is inflated without parent layout params and is left unattached.
   */
  @NonNull
  public static ActivityHotListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards uses parent only for layout params;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_hot_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws after the root may already sit in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityHotListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Because id is assigned before every lookup, a break leaves it holding the id that was not
    // found. The first missing view in this order is the one reported: if both iv_bg and tv_title
    // are absent, iv_bg is named.
    missingId: {
      id = R.id.appbarlayout;
      // findChildViewById searches below rootView and returns null when no view has the id.
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself is used, and the cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.iv_back;
      ChangeColorButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_rule;
      ImageView ivRule = ViewBindings.findChildViewById(rootView, id);
      if (ivRule == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      HotListReportRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tv_bar_title;
      TextView tvBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBarTitle == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      EmptyView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_term;
      TextView tvTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is passed twice, as the private root
      // and as flRoot.
      return new ActivityHotListBinding((FrameLayout) rootView, appbarlayout, container,
          coordinator, flRoot, ivBack, ivBg, ivRule, recyclerview, srl, tvBarTitle, tvDate, tvEmpty,
          tvTerm, tvTitle);
    }
    // Turns the numeric id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
