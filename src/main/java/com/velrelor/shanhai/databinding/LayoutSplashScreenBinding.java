/*
 * Binds the splash screen layout, a ConstraintLayout root holding an icon and a frame, to typed
 * fields. inflate loads the layout and passes its root to bind. bind looks up the two children and
 * throws, naming the first id it cannot find.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;

public final class LayoutSplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FrameLayout splashLayout;

  /**
   * Refers to the same object as rootView; it is the root cast, not a looked-up child.
   */
  @NonNull
  public final ConstraintLayout splashRoot;

  private LayoutSplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull FrameLayout splashLayout,
      @NonNull ConstraintLayout splashRoot) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.splashLayout = splashLayout;
    this.splashRoot = splashRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the splash root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root. Adding it to parent happens
    // below, only when asked, and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSplashScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.splash_layout;
      FrameLayout splashLayout = ViewBindings.findChildViewById(rootView, id);
      if (splashLayout == null) {
        break missingId;
      }

      // This cast comes after both lookups, so a root of the wrong type surfaces as
      // ClassCastException only once both children have been found.
      ConstraintLayout splashRoot = (ConstraintLayout) rootView;

      return new LayoutSplashScreenBinding((ConstraintLayout) rootView, ivIcon, splashLayout,
          splashRoot);
    }
    // Reached only through a break. id names whichever of the two lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
