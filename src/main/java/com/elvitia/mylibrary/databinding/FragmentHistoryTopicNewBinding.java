/*
 * Binds the fragment_history_topic_new layout: the same banner, list and anchor structure as the
 * other history-topic binding, without a separate root child view. inflate creates and optionally
 * attaches the tree, then calls bind. bind checks banner, rv and rv_anchor in that order and wraps
 * the two included layouts in their own bindings. It throws, naming the first missing ID.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.view.HistoryTopicRv;

public final class FragmentHistoryTopicNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ItemHistoryTopicBannerBinding banner;

  @NonNull
  public final HistoryTopicRv rv;

  @NonNull
  public final ItemHistoryTopicAnchorBinding rvAnchor;

  private FragmentHistoryTopicNewBinding(@NonNull FrameLayout rootView,
      @NonNull ItemHistoryTopicBannerBinding banner, @NonNull HistoryTopicRv rv,
      @NonNull ItemHistoryTopicAnchorBinding rvAnchor) {
    this.rootView = rootView;
    this.banner = banner;
    this.rv = rv;
    this.rvAnchor = rvAnchor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryTopicNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryTopicNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_history_topic_new, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryTopicNewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // Built before the rv lookup, so a failure inside the banner's views stops binding before rv
      // and rv_anchor are checked.
      ItemHistoryTopicBannerBinding bannerBinding = ItemHistoryTopicBannerBinding.bind(banner);

      id = R.id.rv;
      HistoryTopicRv rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_anchor;
      View rvAnchor = ViewBindings.findChildViewById(rootView, id);
      if (rvAnchor == null) {
        break missingId;
      }
      ItemHistoryTopicAnchorBinding rvAnchorBinding = ItemHistoryTopicAnchorBinding.bind(rvAnchor);

      // Casting the root throws ClassCastException if the layout's top view is not a FrameLayout.
      return new FragmentHistoryTopicNewBinding((FrameLayout) rootView, bannerBinding, rv,
          rvAnchorBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
