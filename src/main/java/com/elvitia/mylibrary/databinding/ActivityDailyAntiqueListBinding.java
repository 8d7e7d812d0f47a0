/*
 * Binds activity_daily_antique_list, a ConstraintLayout root holding a RecyclerView, an EmptyView
 * and an included title layout. bind resolves the three children by ID and wraps the title's root
 * with CommonTitleBinding.bind, so titleLayout is a nested binding rather than a View. The result
 * is built only when all three lookups succeed; otherwise a NullPointerException names the first
 * missing ID.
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

import com.elvitia.basecore.databinding.CommonTitleBinding;
import com.elvitia.basecore.ui.customview.EmptyView;
import com.elvitia.mylibrary.R;

public final class ActivityDailyAntiqueListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Nested binding for the included title layout; its views are reached through this object, for
   * example titleLayout.getRoot() for the include's root.
   */
  @NonNull
  public final CommonTitleBinding titleLayout;

  @NonNull
  public final EmptyView vEmpty;

  private ActivityDailyAntiqueListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvList, @NonNull CommonTitleBinding titleLayout,
      @NonNull EmptyView vEmpty) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.titleLayout = titleLayout;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyAntiqueListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyAntiqueListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, and addView needs it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_daily_antique_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyAntiqueListBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its ID for the error message.
    int id;
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Found as a plain View, since CommonTitleBinding.bind takes a View and does the typing
      // itself.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs before v_empty is checked, so the nested binding is built even when that later lookup
      // fails and this binding is then thrown away.
      CommonTitleBinding binding_titleLayout = CommonTitleBinding.bind(titleLayout);

      id = R.id.v_empty;
      EmptyView vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // Casting requires the root to be a ConstraintLayout, matching the type that getRoot
      // declares.
      return new ActivityDailyAntiqueListBinding((ConstraintLayout) rootView, rvList,
          binding_titleLayout, vEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
