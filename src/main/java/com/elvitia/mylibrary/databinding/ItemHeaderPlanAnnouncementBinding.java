/*
 * Binds the item_header_plan_announcement layout, whose root is a ViewFlipper exposed both by
 * getRoot and as vf. inflate creates the view from the layout and passes it to bind, and a view
 * inflated elsewhere can go to bind directly.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitia.mylibrary.R;

public final class ItemHeaderPlanAnnouncementBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final ViewFlipper vf;

  private ItemHeaderPlanAnnouncementBinding(@NonNull ViewFlipper rootView,
      @NonNull ViewFlipper vf) {
    this.rootView = rootView;
    this.vf = vf;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderPlanAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderPlanAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false attaches nothing yet but yields layout params for that parent. The
    // manual addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_header_plan_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderPlanAnnouncementBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    ViewFlipper vf = (ViewFlipper) rootView;

    return new ItemHeaderPlanAnnouncementBinding((ViewFlipper) rootView, vf);
  }
}
