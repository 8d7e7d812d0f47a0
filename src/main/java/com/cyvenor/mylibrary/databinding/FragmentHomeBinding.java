/*
 * Binds the fragment_home layout, a FrameLayout root with eight required children, among them two
 * ChangeColorButtons, a SlidingTabLayout, an EmptyView and a ViewPager. A caller inflates through
 * either inflate method or binds an existing tree, and both paths end in bind. bind finds every
 * child by id and throws a NullPointerException naming the first absent one. Otherwise it returns
 * an object whose final fields all point into the root's tree.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.cyvenor.basecore.ui.customview.EmptyView;
import com.cyvenor.basecore.ui.tablayout.SlidingTabLayout;
import com.cyvenor.mylibrary.R;
import com.cyvenor.mylibrary.view.ChangeColorButton;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as ChangeColorButton, as is ivSearch, so the views with ids iv_antique_library and
   * iv_search must be of that class or bind throws ClassCastException at their lookups.
   */
  @NonNull
  public final ChangeColorButton ivAntiqueLibrary;

  @NonNull
  public final ImageView ivHomeFeedBack;

  @NonNull
  public final ImageView ivRedTopic;

  @NonNull
  public final ChangeColorButton ivSearch;

  @NonNull
  public final LinearLayout llTabContainer;

  @NonNull
  public final SlidingTabLayout tl9;

  @NonNull
  public final EmptyView vEmpty;

  @NonNull
  public final ViewPager viewPager;

  private FragmentHomeBinding(@NonNull FrameLayout rootView,
      @NonNull ChangeColorButton ivAntiqueLibrary, @NonNull ImageView ivHomeFeedBack,
      @NonNull ImageView ivRedTopic, @NonNull ChangeColorButton ivSearch,
      @NonNull LinearLayout llTabContainer, @NonNull SlidingTabLayout tl9,
      @NonNull EmptyView vEmpty, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivAntiqueLibrary = ivAntiqueLibrary;
    this.ivHomeFeedBack = ivHomeFeedBack;
    this.ivRedTopic = ivRedTopic;
    this.ivSearch = ivSearch;
    this.llTabContainer = llTabContainer;
    this.tl9 = tl9;
    this.vEmpty = vEmpty;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same FrameLayout passed to the constructor, narrowed from ViewBinding's View
   * return type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the layout root comes back for bind's FrameLayout cast;
    // parent, if non-null, only supplies layout parameters here.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching appends the root to parent and needs parent to be non-null; bind runs afterwards,
    // so a failed bind leaves the root already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups follow field order from iv_antique_library to view_pager, and id is updated before
    // each one so a break reports the right view.
    missingId: {
      id = R.id.iv_antique_library;
      ChangeColorButton ivAntiqueLibrary = rootView.findViewById(id);
      if (ivAntiqueLibrary == null) {
        break missingId;
      }

      id = R.id.iv_home_feed_back;
      ImageView ivHomeFeedBack = rootView.findViewById(id);
      if (ivHomeFeedBack == null) {
        break missingId;
      }

      id = R.id.iv_red_topic;
      ImageView ivRedTopic = rootView.findViewById(id);
      if (ivRedTopic == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ChangeColorButton ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_tab_container;
      LinearLayout llTabContainer = rootView.findViewById(id);
      if (llTabContainer == null) {
        break missingId;
      }

      id = R.id.tl_9;
      SlidingTabLayout tl9 = rootView.findViewById(id);
      if (tl9 == null) {
        break missingId;
      }

      id = R.id.v_empty;
      EmptyView vEmpty = rootView.findViewById(id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FragmentHomeBinding((FrameLayout) rootView, ivAntiqueLibrary, ivHomeFeedBack,
          ivRedTopic, ivSearch, llTabContainer, tl9, vEmpty, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
