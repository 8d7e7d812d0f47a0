/*
 * Binds expression_new_fragment_layout, a LinearLayout root with a RecyclerView tab strip and a
 * ViewPager2, so callers get both as typed fields. Either inflate overload builds the tree and
 * passes it to bind. bind requires tab_recycler and then view_pager, and a binding exists only
 * when both are found; otherwise it throws naming the first missing one.
 */
package com.elvitia.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elvitia.comment.R;

public final class ExpressionNewFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null in every binding, since bind throws before construction if the lookup fails.
   */
  @NonNull
  public final RecyclerView tabRecycler;

  @NonNull
  public final ViewPager2 viewPager;

  private ExpressionNewFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView tabRecycler, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabRecycler = tabRecycler;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressionNewFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressionNewFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater; attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.expression_new_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressionNewFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout lacking both views reports tab_recycler and never looks up
      // view_pager.
      RecyclerView tabRecycler = ViewBindings.findChildViewById(rootView, R.id.tab_recycler);
      if (tabRecycler == null) {
        id = R.id.tab_recycler;
        break missingId;
      }
      // If the layout declares a different class under view_pager, the assignment throws
      // ClassCastException instead of returning null.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
      if (viewPager == null) {
        id = R.id.view_pager;
        break missingId;
      }
      return new ExpressionNewFragmentLayoutBinding((LinearLayout) rootView, tabRecycler, viewPager
          );
    }
    // getResourceName gives the package:type/entry form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
