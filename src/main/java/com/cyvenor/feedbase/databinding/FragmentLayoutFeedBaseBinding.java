/*
 * View binding for a feed layout with a ConstraintLayout root and five required children,
 * including a SmartRefreshLayout and a ViewPager2. inflate creates the layout, optionally attaches
 * it, and always ends in bind. bind looks the children up one by one and either builds the binding
 * or throws, naming the first id it could not find. flContainer is not looked up; it is the root
 * view itself.
 */
package com.cyvenor.feedbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvenor.feedbase.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentLayoutFeedBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flContainer;

  @NonNull
  public final ImageView ivFeedClose;

  @NonNull
  public final LinearLayout llContainerTopNavigation;

  @NonNull
  public final SmartRefreshLayout srlPagerCornucopia;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPagerCornucopia;

  private FragmentLayoutFeedBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flContainer, @NonNull ImageView ivFeedClose,
      @NonNull LinearLayout llContainerTopNavigation, @NonNull SmartRefreshLayout srlPagerCornucopia,
      @NonNull TextView tvTitle, @NonNull ViewPager2 viewPagerCornucopia) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivFeedClose = ivFeedClose;
    this.llContainerTopNavigation = llContainerTopNavigation;
    this.srlPagerCornucopia = srlPagerCornucopia;
    this.tvTitle = tvTitle;
    this.viewPagerCornucopia = viewPagerCornucopia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutFeedBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutFeedBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added, so with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_layout_feed_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutFeedBaseBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this block to the throw below; the return inside is reached
    // only when all five children were found.
    missingId: {
      // A cast rather than a lookup, because the root carries this id; a different root type
      // throws ClassCastException.
      ConstraintLayout flContainer = (ConstraintLayout) rootView;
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

      id = R.id.srl_pager_cornucopia;
      SmartRefreshLayout srlPagerCornucopia = rootView.findViewById(id);
      if (srlPagerCornucopia == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager_cornucopia;
      ViewPager2 viewPagerCornucopia = rootView.findViewById(id);
      if (viewPagerCornucopia == null) {
        break missingId;
      }

      return new FragmentLayoutFeedBaseBinding((ConstraintLayout) rootView, flContainer,
          ivFeedClose, llContainerTopNavigation, srlPagerCornucopia, tvTitle, viewPagerCornucopia);
    }
    // getResourceName turns the numeric id into a readable "package:type/entry" name; for example,
    // if the top navigation is absent, the message ends with the name of
    // ll_container_top_navigation.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException even though nothing was dereferenced, so callers see a
    // missing view as an NPE with this message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
