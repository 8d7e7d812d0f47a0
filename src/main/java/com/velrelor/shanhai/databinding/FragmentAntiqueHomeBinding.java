/*
 * Binds the fragment_antique_home layout, a ConstraintLayout containing a close image, a top
 * navigation LinearLayout, a TabLayout and an AntiqueViewPager, to typed fields. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up the four views by ID, then
 * either returns a new instance or throws NullPointerException naming the first ID it could not
 * find.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.velrelor.shanhai.R;
import com.elvitia.detail.view.AntiqueViewPager;

public final class FragmentAntiqueHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFeedClose;

  @NonNull
  public final LinearLayout llContainerTopNavigation;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AntiqueViewPager vpPager;

  /**
   * Private so that only bind creates instances, after all four lookups have returned non-null
   * views.
   */
  private FragmentAntiqueHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFeedClose, @NonNull LinearLayout llContainerTopNavigation,
      @NonNull TabLayout tabLayout, @NonNull AntiqueViewPager vpPager) {
    this.rootView = rootView;
    this.ivFeedClose = ivFeedClose;
    this.llContainerTopNavigation = llContainerTopNavigation;
    this.tabLayout = tabLayout;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAntiqueHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container LayoutParams; the caller must supply them
    // when attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAntiqueHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching LayoutParams; attaching is left
    // to the step below so the root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.fragment_antique_home, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAntiqueHomeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A null lookup breaks out with id set to that view's ID; for example, if tab_layout is
    // absent, id holds R.id.tab_layout and vp_pager is never looked up.
    missingId: {
      id = R.id.iv_feed_close;
      ImageView ivFeedClose = rootView.findViewById(id);
      if (ivFeedClose == null) {
        break missingId;
      }

      id = R.id.ll_container_top_navigation;
      LinearLayout llContainerTopNavigation = rootView.findViewById(id);
      if (llContainerTopNavigation == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_pager;
      AntiqueViewPager vpPager = rootView.findViewById(id);
      if (vpPager == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown here.
      return new FragmentAntiqueHomeBinding((ConstraintLayout) rootView, ivFeedClose,
          llContainerTopNavigation, tabLayout, vpPager);
    }
    // Builds the message from the resource name of whichever ID was last assigned before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
