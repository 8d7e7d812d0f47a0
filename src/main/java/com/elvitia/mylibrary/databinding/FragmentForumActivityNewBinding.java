/*
 * Holds direct references to the views of the fragment_forum_activity_new layout, so callers reach
 * each view without repeated ID lookups. Either inflate overload builds the view tree, optionally
 * adds it to a parent, and passes it to bind. bind looks up every required child in a fixed order.
 * It then either constructs the holder or throws, naming the first ID it could not find. All
 * fields are final and set once by the private constructor, so a binding always reflects the tree
 * it was built from.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.elvitia.basecore.ui.refresh.CustomRefreshHeader;
import com.elvitia.basecore.ui.tablayout.SlidingTabLayout;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.view.HomeResourceView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentForumActivityNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final CustomRefreshHeader classics;

  @NonNull
  public final ViewPager collectionViewpager;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final HomeResourceView ivHomeFeedBack;

  @NonNull
  public final SmartRefreshLayout refreshLayoutMain;

  /**
   * Same object as rootView: bind casts the passed root rather than searching for it, so this
   * field and getRoot() return one instance.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvHeader;

  @NonNull
  public final SlidingTabLayout tl9;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final Toolbar viewWhiteBackground;

  /**
   * Private, so instances come only from bind, which calls this only after every lookup has
   * returned non-null.
   */
  private FragmentForumActivityNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull CustomRefreshHeader classics,
      @NonNull ViewPager collectionViewpager, @NonNull CoordinatorLayout coordinator,
      @NonNull HomeResourceView ivHomeFeedBack, @NonNull SmartRefreshLayout refreshLayoutMain,
      @NonNull ConstraintLayout root, @NonNull RecyclerView rvHeader,
      @NonNull SlidingTabLayout tl9, @NonNull TextView tvSubtitle,
      @NonNull Toolbar viewWhiteBackground) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.classics = classics;
    this.collectionViewpager = collectionViewpager;
    this.coordinator = coordinator;
    this.ivHomeFeedBack = ivHomeFeedBack;
    this.refreshLayoutMain = refreshLayoutMain;
    this.root = root;
    this.rvHeader = rvHeader;
    this.tl9 = tl9;
    this.tvSubtitle = tvSubtitle;
    this.viewWhiteBackground = viewWhiteBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumActivityNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumActivityNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given: the parent only supplies
    // layout parameters, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_forum_activity_new, parent, false);
    // attachToParent true needs a non-null parent; with null, addView throws NullPointerException.
    // The view is added before bind runs, so it stays in the parent if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumActivityNewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Each lookup stores its ID in id before searching, so after a break id names the first absent
    // view. For example, if appbarlayout is found but classics is not, id is R.id.classics and the
    // later lookups never run.
    missingId: {
      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.classics;
      CustomRefreshHeader classics = ViewBindings.findChildViewById(rootView, id);
      if (classics == null) {
        break missingId;
      }

      id = R.id.collection_viewpager;
      ViewPager collectionViewpager = ViewBindings.findChildViewById(rootView, id);
      if (collectionViewpager == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.iv_home_feed_back;
      HomeResourceView ivHomeFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeFeedBack == null) {
        break missingId;
      }

      id = R.id.refresh_layout_main;
      SmartRefreshLayout refreshLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutMain == null) {
        break missingId;
      }

      // The top view is taken as is rather than looked up; a layout whose top view is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rv_header;
      RecyclerView rvHeader = ViewBindings.findChildViewById(rootView, id);
      if (rvHeader == null) {
        break missingId;
      }

      id = R.id.tl_9;
      SlidingTabLayout tl9 = ViewBindings.findChildViewById(rootView, id);
      if (tl9 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.view_white_background;
      Toolbar viewWhiteBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewWhiteBackground == null) {
        break missingId;
      }

      // Reached only after all ten child lookups succeed.
      return new FragmentForumActivityNewBinding((ConstraintLayout) rootView, appbarlayout, classics,
          collectionViewpager, coordinator, ivHomeFeedBack, refreshLayoutMain, root, rvHeader, tl9,
          tvSubtitle, viewWhiteBackground);
    }
    // getResourceName turns the integer ID into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
