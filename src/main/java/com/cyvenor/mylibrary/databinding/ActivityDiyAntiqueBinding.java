/*
 * Binds the activity_diy_antique layout, with a LinearLayout as root, to a back image, a
 * SlidingTabLayout, an EmptyView and a ViewPager. inflate inflates the layout and passes it to
 * bind. bind looks up the four children in order and throws a NullPointerException naming the
 * first one not found, so a returned binding has no null fields.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.cyvenor.basecore.ui.customview.EmptyView;
import com.cyvenor.basecore.ui.tablayout.SlidingTabLayout;
import com.cyvenor.mylibrary.R;

public final class ActivityDiyAntiqueBinding implements ViewBinding {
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
    // Uses no parent and no attach, so the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiyAntiqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false and added only on request; attachToParent = true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_diy_antique, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiyAntiqueBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a failed lookup can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.v_empty;
      EmptyView vEmpty = rootView.findViewById(id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // Last of the four required lookups; if it succeeds, construction below cannot hit a missing
      // view.
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException.
      return new ActivityDiyAntiqueBinding((LinearLayout) rootView, ivBack, tabLayout, vEmpty,
          viewpager);
    }
    // Only reached by a break, with id naming the first child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
