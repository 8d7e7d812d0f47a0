/*
 * Turns layout_topic_list, a FrameLayout root around one RecyclerView, into a holder that exposes
 * that list as rvTopic. inflate loads the layout and passes its root to bind. bind throws an
 * exception naming rv_topic if that child is absent.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mainforum.R;

public final class LayoutTopicListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvTopic;

  private LayoutTopicListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvTopic) {
    this.rootView = rootView;
    this.rvTopic = rvTopic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the view is added below by addView
    // and not by the inflater.
    View root = inflater.inflate(R.layout.layout_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_topic;
      RecyclerView rvTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvTopic == null) {
        break missingId;
      }

      // The cast expects a FrameLayout root; any other root type throws ClassCastException.
      return new LayoutTopicListBinding((FrameLayout) rootView, rvTopic);
    }
    // There is only one lookup, so id here is always R.id.rv_topic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
