/*
 * Binds the activity_antique_list layout, whose root is a LinearLayout, to typed fields for a
 * container, a back image and a title text view. inflate inflates the layout and hands the result
 * to bind. bind checks fl_container, iv_back and tv_title in that order and throws a
 * NullPointerException naming the first one not found. Otherwise every field is non-null.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.ui.customview.FakeBoldTextView;
import com.cyvenor.mylibrary.R;

public final class ActivityAntiqueListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FakeBoldTextView tvTitle;

  private ActivityAntiqueListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivBack,
      @NonNull FakeBoldTextView tvTitle) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAntiqueListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach; the root's layout_* attributes are ignored for want of a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAntiqueListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params unless
    // attachToParent asks for a manual addView.
    View root = inflater.inflate(R.layout.activity_antique_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAntiqueListBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path reports exactly the ID that failed.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FakeBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Needs the root to be a LinearLayout; any other type throws ClassCastException.
      return new ActivityAntiqueListBinding((LinearLayout) rootView, flContainer, ivBack, tvTitle);
    }
    // Reached only through a break, with id still set to the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
