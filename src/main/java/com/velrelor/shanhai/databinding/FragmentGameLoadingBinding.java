/*
 * Binds the fragment_game_loading layout and exposes its root ConstraintLayout and two FrameLayout
 * children as final fields. inflate creates the view tree and passes its root to bind. bind finds
 * both children by ID, in order, before constructing the binding, and throws a
 * NullPointerException naming the first ID it could not find.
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

public final class FragmentGameLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout loadingPageProgress;

  @NonNull
  public final FrameLayout loadingRootLayout;

  private FragmentGameLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout loadingPageProgress, @NonNull FrameLayout loadingRootLayout) {
    this.rootView = rootView;
    this.loadingPageProgress = loadingPageProgress;
    this.loadingRootLayout = loadingRootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so the call returns the layout's own root
    // rather than parent; the attach is done by hand below, which requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_game_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups must succeed to reach the return at the end of this labeled block. A null
    // breaks out with id still set to the ID that failed, for example loading_root_layout when
    // only that view is missing.
    missingId: {
      id = R.id.loading_page_progress;
      FrameLayout loadingPageProgress = ViewBindings.findChildViewById(rootView, R.id.loading_page_progress);
      if (loadingPageProgress == null) {
        break missingId;
      }

      id = R.id.loading_root_layout;
      FrameLayout loadingRootLayout = ViewBindings.findChildViewById(rootView, R.id.loading_root_layout);
      if (loadingRootLayout == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other type
      // throws ClassCastException here.
      return new FragmentGameLoadingBinding((ConstraintLayout) rootView, loadingPageProgress,
          loadingRootLayout);
    }
    // Converts the failing numeric ID into its package:type/entry resource name, so the exception
    // message identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
