/*
 * Gives typed access to the views of the fragment_antique_story layout, whose root is a
 * ConstraintLayout. inflate builds the tree and forwards its root to bind. bind looks up
 * refresh_layout, rv_list and v_empty below the root and throws a NullPointerException naming the
 * first one absent. The flContainer field is not looked up: it holds the root view itself.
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

import com.elvitia.basecore.ui.customview.EmptyView;
import com.elvitia.mylibrary.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAntiqueStoryBinding implements ViewBinding {
  /**
   * Same object as flContainer; getRoot and that field return one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final EmptyView vEmpty;

  private FragmentAntiqueStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flContainer, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvList, @NonNull EmptyView vEmpty) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAntiqueStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAntiqueStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_antique_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAntiqueStoryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type fails with
      // ClassCastException before any id is checked.
      ConstraintLayout flContainer = (ConstraintLayout) rootView;

      // Assigning id first lets a break report refresh_layout by name.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.v_empty;
      EmptyView vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding root and once as flContainer.
      return new FragmentAntiqueStoryBinding((ConstraintLayout) rootView, flContainer, refreshLayout,
          rvList, vEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
