/*
 * Binds the fragment_home_antique layout: a FrameLayout root with a refresh container, a feed
 * list, an empty-state view and a toolbar. inflate builds the tree, optionally adds it to a
 * parent, and hands it to bind. bind looks up six children in a fixed order and builds the holder
 * only when every one is found. Otherwise it throws with the resource name of the first missing
 * ID.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.EmptyView;
import com.elvitia.basecore.ui.refresh.CustomRefreshHeader;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.view.AntiqueStoryFeedRv;
import com.elvitia.mylibrary.view.HomeResourceView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHomeAntiqueBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomRefreshHeader classics;

  /**
   * The top FrameLayout itself, the same object getRoot() returns, not a separately found child.
   */
  @NonNull
  public final FrameLayout homeRoot;

  @NonNull
  public final HomeResourceView ivHomeFeedBack;

  @NonNull
  public final SmartRefreshLayout refreshLayoutMain;

  @NonNull
  public final AntiqueStoryFeedRv rvHeader;

  @NonNull
  public final EmptyView vEmpty;

  @NonNull
  public final Toolbar viewWhiteBackground;

  /**
   * Private; bind is the only caller and passes each view only after its null check.
   */
  private FragmentHomeAntiqueBinding(@NonNull FrameLayout rootView,
      @NonNull CustomRefreshHeader classics, @NonNull FrameLayout homeRoot,
      @NonNull HomeResourceView ivHomeFeedBack, @NonNull SmartRefreshLayout refreshLayoutMain,
      @NonNull AntiqueStoryFeedRv rvHeader, @NonNull EmptyView vEmpty,
      @NonNull Toolbar viewWhiteBackground) {
    this.rootView = rootView;
    this.classics = classics;
    this.homeRoot = homeRoot;
    this.ivHomeFeedBack = ivHomeFeedBack;
    this.refreshLayoutMain = refreshLayoutMain;
    this.rvHeader = rvHeader;
    this.vEmpty = vEmpty;
    this.viewWhiteBackground = viewWhiteBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeAntiqueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAntiqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_antique, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeAntiqueBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Order decides the error: the first absent ID in the sequence classics, iv_home_feed_back,
    // refresh_layout_main, rv_header, v_empty, view_white_background is the one reported, even if
    // later ones are absent too.
    missingId: {
      id = R.id.classics;
      CustomRefreshHeader classics = ViewBindings.findChildViewById(rootView, id);
      if (classics == null) {
        break missingId;
      }

      // The cast sits between lookups, so with classics present but a root that is not a
      // FrameLayout, ClassCastException is thrown before the remaining lookups run.
      FrameLayout homeRoot = (FrameLayout) rootView;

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

      id = R.id.rv_header;
      AntiqueStoryFeedRv rvHeader = ViewBindings.findChildViewById(rootView, id);
      if (rvHeader == null) {
        break missingId;
      }

      id = R.id.v_empty;
      EmptyView vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.view_white_background;
      Toolbar viewWhiteBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewWhiteBackground == null) {
        break missingId;
      }

      return new FragmentHomeAntiqueBinding((FrameLayout) rootView, classics, homeRoot,
          ivHomeFeedBack, refreshLayoutMain, rvHeader, vEmpty, viewWhiteBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
