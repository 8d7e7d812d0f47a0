/*
 * Binds the fragment_search_video layout to typed references. inflate builds the view tree and
 * hands it to bind, which finds four required children by id and wraps them, with the root, in one
 * object whose fields never change. The root must be a ConstraintLayout, and callers read the
 * public fields or getRoot instead of searching the tree again.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.EmptyView;
import com.elvitia.mylibrary.R;

public final class FragmentSearchVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnSearchAll;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvFeed;

  @NonNull
  public final EmptyView vEmpty;

  private FragmentSearchVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnSearchAll, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView rvFeed, @NonNull EmptyView vEmpty) {
    this.rootView = rootView;
    this.btnSearchAll = btnSearchAll;
    this.llEmpty = llEmpty;
    this.rvFeed = rvFeed;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_* attributes, so the returned tree
    // has no parent-specific layout params until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, and the tree is
    // then added by hand, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchVideoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block runs the lookups in order, and the first null breaks out with id still
    // holding that view's id, so only the first absent view is reported.
    missingId: {
      id = R.id.btn_search_all;
      LinearLayout btnSearchAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchAll == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rv_feed;
      RecyclerView rvFeed = ViewBindings.findChildViewById(rootView, id);
      if (rvFeed == null) {
        break missingId;
      }

      id = R.id.v_empty;
      EmptyView vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentSearchVideoBinding((ConstraintLayout) rootView, btnSearchAll, llEmpty,
          rvFeed, vEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
