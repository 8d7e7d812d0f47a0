/*
 * Binds the fragment_channel_edit layout's list and one plain view to typed fields under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind. bind finds
 * rv_channel_edit, then view_empty_click, and builds the binding only when both exist; otherwise
 * it throws with the name of the first ID it could not find.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mylibrary.R;

public final class FragmentChannelEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvChannelEdit;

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
    // parent here only supplies layout params. Attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_channel_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelEditBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // If this lookup fails, id stays at rv_channel_edit and view_empty_click is never searched
      // for.
      id = R.id.rv_channel_edit;
      RecyclerView rvChannelEdit = ViewBindings.findChildViewById(rootView, id);
      if (rvChannelEdit == null) {
        break missingId;
      }

      id = R.id.view_empty_click;
      View viewEmptyClick = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyClick == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root that is not a ConstraintLayout
      // fails with ClassCastException rather than the missing-view error.
      return new FragmentChannelEditBinding((ConstraintLayout) rootView, rvChannelEdit,
          viewEmptyClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
