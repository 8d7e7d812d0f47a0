/*
 * Binds activity_diy_antique, whose root is a LinearLayout rather than a ConstraintLayout, to a
 * back icon, a SlidingTabLayout, an EmptyView and a ViewPager. inflate creates the tree and defers
 * to bind, which checks the four IDs in order. bind builds the binding only when every ID is
 * found. getRoot returns the root typed as LinearLayout. Only view references are handed out; no
 * listeners, adapters or tab-to-pager links are set here.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elvitia.basecore.ui.customview.EmptyView;
import com.elvitia.basecore.ui.tablayout.SlidingTabLayout;
import com.elvitia.mylibrary.R;

public final class ActivityDiyAntiqueBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final EmptyView vEmpty;

  @NonNull
  public final ViewPager viewpager;

  private ActivityDiyAntiqueBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull SlidingTabLayout tabLayout, @NonNull EmptyView vEmpty,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tabLayout = tabLayout;
    this.vEmpty = vEmpty;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiyAntiqueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiyAntiqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used to resolve layout params, while attaching is done by addView, so
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_diy_antique, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiyAntiqueBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its ID for the error message.
    int id;
    // Lookups stop at the first null; with tab_layout and viewpager both absent, the message names
    // tab_layout.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.v_empty;
      EmptyView vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; binding a view tree whose root is another type
      // throws ClassCastException once all four IDs are found.
      return new ActivityDiyAntiqueBinding((LinearLayout) rootView, ivBack, tabLayout, vEmpty,
          viewpager);
    }
    // Resolves the failing ID to its resource name so the exception message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
