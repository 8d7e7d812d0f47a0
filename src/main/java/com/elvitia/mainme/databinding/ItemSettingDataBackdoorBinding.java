/*
 * Binds the item_setting_data_backdoor layout, whose root is a ConstraintLayout, to typed fields
 * so callers reach its arrow image and title text without their own lookups. Callers either use
 * inflate, which builds the view tree and passes it to bind, or call bind directly on a tree they
 * already have. bind checks that each required child exists before the private constructor runs,
 * so every public field is non-null once an instance exists.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mainme.R;

public final class ItemSettingDataBackdoorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root rather than a separate child, so bind never looks it up and it can
   * never be reported missing.
   */
  @NonNull
  public final ConstraintLayout clSettingBackdoor;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final TextView tvSettingTitle;

  private ItemSettingDataBackdoorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSettingBackdoor, @NonNull ImageView ivArrowRight,
      @NonNull TextView tvSettingTitle) {
    this.rootView = rootView;
    this.clSettingBackdoor = clSettingBackdoor;
    this.ivArrowRight = ivArrowRight;
    this.tvSettingTitle = tvSettingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingDataBackdoorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingDataBackdoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false lets parent supply only the layout params; the view is added just
    // below when asked, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_setting_data_backdoor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingDataBackdoorBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be named in the exception.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any child
      // lookup runs.
      ConstraintLayout clSettingBackdoor = (ConstraintLayout) rootView;

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.tv_setting_title;
      TextView tvSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      return new ItemSettingDataBackdoorBinding((ConstraintLayout) rootView, clSettingBackdoor,
          ivArrowRight, tvSettingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
