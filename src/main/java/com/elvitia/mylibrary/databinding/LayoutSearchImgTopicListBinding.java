/*
 * Wraps the FrameLayout root of the topic list layout and its single RecyclerView, reached either
 * by inflating the layout or by binding a view that was already inflated.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mylibrary.R;

public final class LayoutSearchImgTopicListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvTopic;

  private LayoutSearchImgTopicListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvTopic) {
    this.rootView = rootView;
    this.rvTopic = rvTopic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchImgTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and inflated without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchImgTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_img_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchImgTopicListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, which is what the error message names when the lookup fails.
    int id;
    missingId: {
      id = R.id.rv_topic;
      RecyclerView rvTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvTopic == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new LayoutSearchImgTopicListBinding((FrameLayout) rootView, rvTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
