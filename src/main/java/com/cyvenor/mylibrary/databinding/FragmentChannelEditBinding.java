/*
 * Binds the fragment_channel_edit layout, a ConstraintLayout root with two required children, a
 * RecyclerView and a plain View; bind checks both before building the object and throws naming the
 * first one missing.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.mylibrary.R;

public final class FragmentChannelEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvChannelEdit;

  /**
   * Typed as plain View, so any view class with id view_empty_click satisfies bind.
   */
  @NonNull
  public final View viewEmptyClick;

  private FragmentChannelEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvChannelEdit, @NonNull View viewEmptyClick) {
    this.rootView = rootView;
    this.rvChannelEdit = rvChannelEdit;
    this.viewEmptyClick = viewEmptyClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the ConstraintLayout root itself is returned for bind's cast,
    // with parent used only for layout parameters until addView below.
    View root = inflater.inflate(R.layout.fragment_channel_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // rv_channel_edit is checked first, so it is the one reported when both views are absent.
      id = R.id.rv_channel_edit;
      RecyclerView rvChannelEdit = rootView.findViewById(id);
      if (rvChannelEdit == null) {
        break missingId;
      }

      id = R.id.view_empty_click;
      View viewEmptyClick = rootView.findViewById(id);
      if (viewEmptyClick == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the layout root has another class,
      // after both lookups succeed.
      return new FragmentChannelEditBinding((ConstraintLayout) rootView, rvChannelEdit,
          viewEmptyClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
