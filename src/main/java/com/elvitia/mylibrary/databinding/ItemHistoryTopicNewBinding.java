/*
 * Holds typed references to the item_history_topic_new layout: a LinearLayout root, a
 * HistoryTopicRv and two TextView children. bind takes banner from the root itself and finds rv,
 * tv_more and tv_name by id in that order, building an instance only when all three are found.
 * inflate creates the layout and hands its root to bind.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.view.HistoryTopicRv;

public final class ItemHistoryTopicNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as the root, as bind sets it by casting rootView.
   */
  @NonNull
  public final LinearLayout banner;

  @NonNull
  public final HistoryTopicRv rv;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  private ItemHistoryTopicNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout banner, @NonNull HistoryTopicRv rv, @NonNull TextView tvMore,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.banner = banner;
    this.rv = rv;
    this.tvMore = tvMore;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryTopicNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryTopicNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned because attachToRoot is false; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_history_topic_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryTopicNewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error thrown below.
    int id;
    missingId: {
      // No id is assigned before this cast, which is allowed because it cannot break out of the
      // block; a root that is not a LinearLayout throws ClassCastException here instead of
      // reaching the missing-id message.
      LinearLayout banner = (LinearLayout) rootView;

      // From here id tracks the current lookup, so a break reports the first child not found; if
      // tv_more is absent, tv_name is not searched.
      id = R.id.rv;
      HistoryTopicRv rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemHistoryTopicNewBinding((LinearLayout) rootView, banner, rv, tvMore, tvName);
    }
    // Turns the id from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
