/*
 * Binds the daily-item layout, whose root is a ConstraintLayout, exposing a StrokeView and two
 * text views as fields. The static inflate methods inflate the layout and delegate to bind, which
 * resolves the three children by id. bind either builds the binding with all of them or throws
 * with the name of the first one it could not find.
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

import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.view.StrokeView;

public final class ViewAntiqueDailyBinding implements ViewBinding {
  /**
   * Returned by getRoot. The ConstraintLayout type relies on the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StrokeView strokeView;

  @NonNull
  public final TextView tvAntiqueDaily;

  @NonNull
  public final TextView tvDate;

  private ViewAntiqueDailyBinding(@NonNull ConstraintLayout rootView,
      @NonNull StrokeView strokeView, @NonNull TextView tvAntiqueDaily,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.strokeView = strokeView;
    this.tvAntiqueDaily = tvAntiqueDaily;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAntiqueDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAntiqueDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, shapes the root's layout params. Attaching happens separately below, so
    // calling with true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_antique_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAntiqueDailyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each break skips the return and lands on the throw after the block.
    missingId: {
      id = R.id.stroke_view;
      StrokeView strokeView = ViewBindings.findChildViewById(rootView, id);
      if (strokeView == null) {
        break missingId;
      }

      id = R.id.tv_antique_daily;
      TextView tvAntiqueDaily = ViewBindings.findChildViewById(rootView, id);
      if (tvAntiqueDaily == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Every argument here is known to be non-null. The root must be a ConstraintLayout or the
      // cast fails.
      return new ViewAntiqueDailyBinding((ConstraintLayout) rootView, strokeView, tvAntiqueDaily,
          tvDate);
    }
    // getResourceName gives the full package:type/entry name, so a missing tv_date is reported as
    // package:id/tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
