/*
 * Gives typed access to fragment_forum_main, a FrameLayout root that holds a SlidingTabLayout and
 * a ViewPager. inflate creates the root and passes it to bind. bind finds tl_forum_tab and then
 * vp_forum_content by id, and throws a NullPointerException naming the first one missing, so a
 * returned binding has both set.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.elvitia.basecore.ui.tablayout.SlidingTabLayout;
import com.elvitia.mainforum.R;

public final class FragmentForumMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SlidingTabLayout tlForumTab;

  @NonNull
  public final ViewPager vpForumContent;

  private FragmentForumMainBinding(@NonNull FrameLayout rootView,
      @NonNull SlidingTabLayout tlForumTab, @NonNull ViewPager vpForumContent) {
    this.rootView = rootView;
    this.tlForumTab = tlForumTab;
    this.vpForumContent = vpForumContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.fragment_forum_main, parent, false);
    // A true attachToParent requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // When both ids are absent, tl_forum_tab is the one named, since it is checked first.
      id = R.id.tl_forum_tab;
      SlidingTabLayout tlForumTab = rootView.findViewById(id);
      if (tlForumTab == null) {
        break missingId;
      }

      id = R.id.vp_forum_content;
      ViewPager vpForumContent = rootView.findViewById(id);
      if (vpForumContent == null) {
        break missingId;
      }

      // The FrameLayout cast comes after both lookups, so a root of another type fails here with
      // ClassCastException.
      return new FragmentForumMainBinding((FrameLayout) rootView, tlForumTab, vpForumContent);
    }
    // getResourceName converts the failing id into its package:type/entry form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
