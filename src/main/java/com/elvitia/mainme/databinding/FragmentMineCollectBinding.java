/*
 * Holds typed references to the views of the fragment_mine_collect layout: a LinearLayout root
 * with a ViewPager and a SlidingTabLayout. Both inflate overloads end in bind, which looks up each
 * child by id. The private constructor is reached only from bind, after both lookups succeeded, so
 * every instance holds both views non-null.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elvitia.basecore.ui.tablayout.SlidingTabLayout;
import com.elvitia.mainme.R;

public final class FragmentMineCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager collectionViewpager;

  @NonNull
  public final SlidingTabLayout tl9;

  private FragmentMineCollectBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager collectionViewpager, @NonNull SlidingTabLayout tl9) {
    this.rootView = rootView;
    this.collectionViewpager = collectionViewpager;
    this.tl9 = tl9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; false keeps
    // the root detached, and the addView below attaches it instead, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mine_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineCollectBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      id = R.id.collection_viewpager;
      ViewPager collectionViewpager = ViewBindings.findChildViewById(rootView, id);
      if (collectionViewpager == null) {
        break missingId;
      }

      id = R.id.tl_9;
      SlidingTabLayout tl9 = ViewBindings.findChildViewById(rootView, id);
      if (tl9 == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new FragmentMineCollectBinding((LinearLayout) rootView, collectionViewpager, tl9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
