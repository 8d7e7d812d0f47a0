/*
 * Binds the activity_antique_topic layout, a FrameLayout root with an app bar, toolbar, background
 * image, back button and three text views. inflate inflates the layout and calls bind. bind
 * resolves the nine required children in a fixed order and stops at the first absent one, throwing
 * a NullPointerException with that resource name. A returned instance therefore always has every
 * field set.
 */
package com.cyvenor.mylibrary.databinding;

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

import com.google.android.material.appbar.AppBarLayout;
import com.cyvenor.mylibrary.R;
import com.cyvenor.mylibrary.view.ChangeColorButton;

public final class ActivityAntiqueTopicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Typed as the custom ChangeColorButton rather than a plain ImageView, so the iv_back view in
   * this layout must be of that class.
   */
  @NonNull
  public final ChangeColorButton ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBarTitle;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvTitle;

  private ActivityAntiqueTopicBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull FrameLayout container,
      @NonNull CoordinatorLayout coordinator, @NonNull ChangeColorButton ivBack,
      @NonNull ImageView ivBg, @NonNull Toolbar toolbar, @NonNull TextView tvBarTitle,
      @NonNull TextView tvIntro, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.container = container;
    this.coordinator = coordinator;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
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
    // Convenience form with no parent and no attach, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAntiqueTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the view is added by hand, which needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.activity_antique_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAntiqueTopicBinding bind(@NonNull View rootView) {
    // Records the ID of each lookup in turn; after a break it still holds the ID that failed, e.g.
    // R.id.toolbar if only the toolbar is absent.
    int id;
    // A break from anywhere inside jumps past the return to the error path at the end.
    missingId: {
      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = rootView.findViewById(id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // findViewById casts to the declared type, so a view with this ID of another class throws
      // ClassCastException here rather than the missing-view exception.
      ChangeColorButton ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_bar_title;
      TextView tvBarTitle = rootView.findViewById(id);
      if (tvBarTitle == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root must be a FrameLayout or the cast
      // fails.
      return new ActivityAntiqueTopicBinding((FrameLayout) rootView, appbarlayout, container,
          coordinator, ivBack, ivBg, toolbar, tvBarTitle, tvIntro, tvTitle);
    }
    // Turns the numeric ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
