/*
 * Binds the fragment_history_topic layout: a FrameLayout root holding two included sub-layouts, a
 * list and a plain view, each exposed as a field. inflate builds and optionally attaches the tree,
 * then calls bind. bind checks each child in order and wraps the two included layouts in their own
 * binding classes. It throws, naming the first ID not found.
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

public final class FragmentHistoryTopicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ItemHistoryTopicBannerBinding banner;

  /**
   * Plain View found by R.id.root among the children; unlike getRoot() it is not the top
   * FrameLayout.
   */
  @NonNull
  public final View root;

  @NonNull
  public final HistoryTopicRv rv;

  @NonNull
  public final ItemHistoryTopicAnchorBinding rvAnchor;

  private FragmentHistoryTopicBinding(@NonNull FrameLayout rootView,
      @NonNull ItemHistoryTopicBannerBinding banner, @NonNull View root, @NonNull HistoryTopicRv rv,
      @NonNull ItemHistoryTopicAnchorBinding rvAnchor) {
    this.rootView = rootView;
    this.banner = banner;
    this.root = root;
    this.rv = rv;
    this.rvAnchor = rvAnchor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; the addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_history_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryTopicBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // The included layout's own binding is built right away, so a view missing inside the banner
      // throws from that nested bind before root, rv or rv_anchor are checked.
      ItemHistoryTopicBannerBinding bannerBinding = ItemHistoryTopicBannerBinding.bind(banner);

      id = R.id.root;
      View root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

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
      // A failure inside the anchor layout surfaces as the nested bind's own exception, not
      // through the id tracked here.
      ItemHistoryTopicAnchorBinding rvAnchorBinding = ItemHistoryTopicAnchorBinding.bind(rvAnchor);

      return new FragmentHistoryTopicBinding((FrameLayout) rootView, bannerBinding, root, rv,
          rvAnchorBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
