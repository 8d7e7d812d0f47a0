/*
 * Binds the fragment_game_elf_select layout and exposes its root ConstraintLayout, a ViewPager and
 * a SlidingTabLayout as final fields. inflate builds the view tree and delegates to bind. bind
 * looks up both children by ID in a fixed order and then either constructs the binding or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velrelor.shanhai.R;
import com.elvitia.basecore.ui.tablayout.SlidingTabLayout;

public final class FragmentGameElfSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager collectionViewpager;

  @NonNull
  public final SlidingTabLayout tl9;

  private FragmentGameElfSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager collectionViewpager, @NonNull SlidingTabLayout tl9) {
    this.rootView = rootView;
    this.collectionViewpager = collectionViewpager;
    this.tl9 = tl9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameElfSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameElfSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind always gets the layout's own root, with parent used only
    // to create layout params. Because addView is called on parent directly, a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_game_elf_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameElfSelectBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the missing view. For example,
    // if collection_viewpager is found but tl_9 is not, the message names tl_9.
    missingId: {
      id = R.id.collection_viewpager;
      ViewPager collectionViewpager = ViewBindings.findChildViewById(rootView, R.id.collection_viewpager);
      if (collectionViewpager == null) {
        break missingId;
      }

      id = R.id.tl_9;
      SlidingTabLayout tl9 = ViewBindings.findChildViewById(rootView, R.id.tl_9);
      if (tl9 == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout, and any other type throws ClassCastException.
      return new FragmentGameElfSelectBinding((ConstraintLayout) rootView, collectionViewpager,
          tl9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
