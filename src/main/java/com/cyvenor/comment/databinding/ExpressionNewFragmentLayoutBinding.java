/*
 * Binds the expression fragment layout, giving callers its root LinearLayout, a RecyclerView of
 * tabs and a ViewPager2 for the pages. bind resolves tab_recycler first and view_pager second; the
 * first that is absent aborts the build and its resource name goes into a NullPointerException, so
 * when both are missing only tab_recycler is reported. The inflate overloads just load the layout
 * and call bind.
 */
package com.cyvenor.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvenor.comment.R;

public final class ExpressionNewFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
    // Without a parent the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressionNewFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below instead of by the inflater; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.expression_new_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressionNewFragmentLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID in id.
    int id;
    missingId: {
      RecyclerView tabRecycler = rootView.findViewById(R.id.tab_recycler);
      if (tabRecycler == null) {
        id = R.id.tab_recycler;
        break missingId;
      }
      ViewPager2 viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        id = R.id.view_pager;
        break missingId;
      }
      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new ExpressionNewFragmentLayoutBinding((LinearLayout) rootView, tabRecycler, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
