/*
 * Binds a mask layout that has one required child, beta_top, under a ConstraintLayout root. With
 * only a single lookup, bind checks it inline and throws right away rather than using a labelled
 * block.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;

public final class LayoutInteractBetaMaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View betaTop;

  private LayoutInteractBetaMaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull View betaTop) {
    this.rootView = rootView;
    this.betaTop = betaTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInteractBetaMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInteractBetaMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_interact_beta_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInteractBetaMaskBinding bind(@NonNull View rootView) {
    // The root itself is not searched, so beta_top must be a descendant; a root whose own id is
    // beta_top still fails.
    View betaTop = ViewBindings.findChildViewById(rootView, R.id.beta_top);
    if (betaTop == null) {
      // The exception message carries the resource name of beta_top, so the failing layout can be
      // located.
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.beta_top)));
    }
    return new LayoutInteractBetaMaskBinding((ConstraintLayout) rootView, betaTop);
  }
}
