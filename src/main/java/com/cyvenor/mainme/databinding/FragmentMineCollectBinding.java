/*
 * Binds the two required views of the fragment_mine_collect layout, a ViewPager and a
 * SlidingTabLayout, to final fields under a LinearLayout root. Both inflate overloads inflate the
 * layout and finish in bind, which checks collection_viewpager first and tl_9 second. It builds
 * the instance only if both views are found.
 */
package com.cyvenor.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.cyvenor.basecore.ui.tablayout.SlidingTabLayout;
import com.cyvenor.mainme.R;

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

  /**
   * The root is inflated unattached and is added to parent afterwards only when attachToParent is
   * true, which then requires a non-null parent.
   */
  @NonNull
  public static FragmentMineCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineCollectBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // A missing ID leaves the block with id set to that ID; for example, when tl_9 is absent, the
    // message names tl_9.
    missingId: {
      id = R.id.collection_viewpager;
      ViewPager collectionViewpager = (ViewPager) rootView.findViewById(id);
      if (collectionViewpager == null) {
        break missingId;
      }

      id = R.id.tl_9;
      SlidingTabLayout tl9 = (SlidingTabLayout) rootView.findViewById(id);
      if (tl9 == null) {
        break missingId;
      }

      // The root must be a LinearLayout here, or the cast throws ClassCastException.
      return new FragmentMineCollectBinding((LinearLayout) rootView, collectionViewpager, tl9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
