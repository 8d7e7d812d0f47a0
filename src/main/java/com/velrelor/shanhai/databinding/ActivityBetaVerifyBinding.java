/*
 * View binding for R.layout.activity_beta_verify, used by BetaVerifyActivity. It exposes the root
 * ConstraintLayout, the privacy prompt container and the included splash layout. inflate hands the
 * inflated root to bind, which throws, naming the view, if a child is absent.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;

@SuppressWarnings("unused") public final class ActivityBetaVerifyBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * 最外层的ConstraintLayout
   */
  @NonNull public final ConstraintLayout clRoot;

  /**
   * 首页启动隐私弹窗容器
   */
  @NonNull public final FrameLayout flPrivacyContainer;

  /**
   * Included layout, held as its own binding rather than a plain view.
   */
  @NonNull public final LayoutSplashScreenBinding layoutSplash;

  private ActivityBetaVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flPrivacyContainer,
      @NonNull LayoutSplashScreenBinding layoutSplash) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flPrivacyContainer = flPrivacyContainer;
    this.layoutSplash = layoutSplash;
  }

  @Override
  @NonNull public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBetaVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBetaVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to the parent only on request, so bind always receives the
    // layout root itself.
    View root = inflater.inflate(R.layout.activity_beta_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBetaVerifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // clRoot is the root cast rather than looked up, so it is always the same object as
      // getRoot().
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Only the two children are searched; a null from either exits the labelled block with its
      // ID still in id.
      id = R.id.fl_privacy_container;
      FrameLayout flPrivacyContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPrivacyContainer == null) {
        break missingId;
      }

      id = R.id.layout_splash;
      View layoutSplash = ViewBindings.findChildViewById(rootView, id);
      if (layoutSplash == null) {
        break missingId;
      }
      LayoutSplashScreenBinding binding_layoutSplash = LayoutSplashScreenBinding.bind(layoutSplash);

      return new ActivityBetaVerifyBinding((ConstraintLayout) rootView, clRoot,
          flPrivacyContainer, binding_layoutSplash);
    }
    // For example, a missing fl_privacy_container produces a message ending in
    // "id/fl_privacy_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
