/*
 * Binds the empty ad layout: a RelativeLayout root holding a nested adLayout and two background
 * views. bind looks up adLayout, v_bg1 and v_bg2 in that order and stops at the first one missing,
 * throwing with its resource name; the rlAdContainer field needs no lookup because it is the root
 * itself. Both inflate overloads end in bind.
 */
package com.cyvenor.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.comment.R;

public final class EmptyAdLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adLayout;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rlAdContainer;

  @NonNull
  public final View vBg1;

  @NonNull
  public final View vBg2;

  private EmptyAdLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adLayout,
      @NonNull RelativeLayout rlAdContainer, @NonNull View vBg1, @NonNull View vBg2) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.rlAdContainer = rlAdContainer;
    this.vBg1 = vBg1;
    this.vBg2 = vBg2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, supplies only layout params; with attachToParent true it must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.empty_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyAdLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID in id.
    int id;
    missingId: {
      RelativeLayout adLayout = rootView.findViewById(R.id.adLayout);
      if (adLayout == null) {
        id = R.id.adLayout;
        break missingId;
      }
      // The root view is reused as rlAdContainer, so this cast and the one at the return must both
      // hold; a root of another type throws ClassCastException.
      RelativeLayout rlAdContainer = (RelativeLayout) rootView;
      View vBg1 = rootView.findViewById(R.id.v_bg1);
      if (vBg1 == null) {
        id = R.id.v_bg1;
        break missingId;
      }
      View vBg2 = rootView.findViewById(R.id.v_bg2);
      if (vBg2 == null) {
        id = R.id.v_bg2;
        break missingId;
      }
      return new EmptyAdLayoutBinding((RelativeLayout) rootView, adLayout, rlAdContainer, vBg1,
          vBg2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
