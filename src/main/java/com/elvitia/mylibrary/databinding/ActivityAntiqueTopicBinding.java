/*
 * Binds the antique topic layout: a FrameLayout root with an app bar, a content container, a
 * coordinator, a toolbar, back and share buttons, a background image and three text views. The
 * inflate methods build the tree and pass it to bind. bind checks all ten children by ID and
 * creates the binding only if each is found; otherwise it throws NullPointerException naming the
 * missing ID.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.elvitia.basecore.ui.view.ChangeColorButton;
import com.elvitia.mylibrary.R;

public final class ActivityAntiqueTopicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ChangeColorButton ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ChangeColorButton ivShare;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBarTitle;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvTitle;

  /**
   * This constructor is private, so bind is the only way to create an instance. The argument order
   * follows the order of the lookups in bind.
   */
  private ActivityAntiqueTopicBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull FrameLayout container,
      @NonNull CoordinatorLayout coordinator, @NonNull ChangeColorButton ivBack,
      @NonNull ImageView ivBg, @NonNull ChangeColorButton ivShare, @NonNull Toolbar toolbar,
      @NonNull TextView tvBarTitle, @NonNull TextView tvIntro, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.container = container;
    this.coordinator = coordinator;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivShare = ivShare;
    this.toolbar = toolbar;
    this.tvBarTitle = tvBarTitle;
    this.tvIntro = tvIntro;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAntiqueTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAntiqueTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return this layout's root, which bind expects.
    // The root is added to the parent only on request, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_antique_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAntiqueTopicBinding bind(@NonNull View rootView) {
    int id;
    // A single labelled block covers all ten lookups. Any null result jumps past the return, and
    // id still holds the failing ID; for example, if tv_intro is missing, the code stops there
    // without checking tv_title.
    missingId: {
      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // Both the back and the share view are ChangeColorButton instances, not plain ImageViews, so
      // the IDs must point to that type in the layout.
      ChangeColorButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ChangeColorButton ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_bar_title;
      TextView tvBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBarTitle == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise the cast throws ClassCastException before a
      // binding is made.
      return new ActivityAntiqueTopicBinding((FrameLayout) rootView, appbarlayout, container,
          coordinator, ivBack, ivBg, ivShare, toolbar, tvBarTitle, tvIntro, tvTitle);
    }
    // The error path is reached only by a break. It turns the stored ID into its resource name so
    // the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
