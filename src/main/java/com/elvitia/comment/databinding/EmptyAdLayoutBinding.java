/*
 * Wraps the empty_ad_layout view tree, a RelativeLayout root with an adLayout container and two
 * background views, in a binding with typed fields. bind checks the children in a fixed order,
 * adLayout, then v_bg1, then v_bg2, and stops at the first one missing, so the exception names
 * only that ID.
 */
package com.elvitia.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.comment.R;

public final class EmptyAdLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adLayout;

  /**
   * Refers to the same object as rootView, so changes made through either field act on one view.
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
    // With attach false the inflater only uses parent for layout params; the explicit addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.empty_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyAdLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this lookup fails, the v_bg1 and v_bg2 checks are skipped and the message names
      // adLayout.
      RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, R.id.adLayout);
      if (adLayout == null) {
        id = R.id.adLayout;
        break missingId;
      }
      // The root view itself serves as the ad container
      RelativeLayout rlAdContainer = (RelativeLayout) rootView;
      // Example: adLayout found but v_bg1 absent gives a message naming v_bg1, and v_bg2 is never
      // searched.
      View vBg1 = ViewBindings.findChildViewById(rootView, R.id.v_bg1);
      if (vBg1 == null) {
        id = R.id.v_bg1;
        break missingId;
      }
      View vBg2 = ViewBindings.findChildViewById(rootView, R.id.v_bg2);
      if (vBg2 == null) {
        id = R.id.v_bg2;
        break missingId;
      }
      // The cast expects a RelativeLayout root; since rlAdContainer is the same cast, a wrong root
      // type fails before construction.
      return new EmptyAdLayoutBinding((RelativeLayout) rootView, adLayout, rlAdContainer, vBg1, vBg2
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
