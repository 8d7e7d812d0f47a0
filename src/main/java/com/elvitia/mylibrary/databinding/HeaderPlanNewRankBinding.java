/*
 * Creates a typed holder for the header_plan_new_rank layout: a Banner, a FakeBoldTextView and two
 * TextViews under a ConstraintLayout root. inflate produces the tree and delegates to bind, which
 * checks all four ids before constructing the binding, so no field is ever null.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.banner.Banner;
import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.mylibrary.R;

public final class HeaderPlanNewRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is banner1 and the layout id is banner_1; bind maps one to the other.
   */
  @NonNull
  public final Banner banner1;

  @NonNull
  public final FakeBoldTextView tvChange;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private HeaderPlanNewRankBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner1,
      @NonNull FakeBoldTextView tvChange, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.banner1 = banner1;
    this.tvChange = tvChange;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPlanNewRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPlanNewRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is done separately below, and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.header_plan_new_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPlanNewRankBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; its id is then reported.
    int id;
    // Lookups go banner_1, tv_change, tv_time, tv_title, and the first null breaks out with id
    // still set to it. For example, a layout lacking tv_time reports tv_time, and tv_title is not
    // checked.
    missingId: {
      id = R.id.banner_1;
      Banner banner1 = ViewBindings.findChildViewById(rootView, id);
      if (banner1 == null) {
        break missingId;
      }

      id = R.id.tv_change;
      FakeBoldTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all four
      // lookups passed.
      return new HeaderPlanNewRankBinding((ConstraintLayout) rootView, banner1, tvChange, tvTime,
          tvTitle);
    }
    // The numeric id is expanded to its resource name so the message identifies which required
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
