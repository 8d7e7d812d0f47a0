/*
 * Binds a layout whose only view is a TextView, exposed both as the root and as
 * tvPublishTopicSearch. inflate creates item_publish_topic_search and hands it to bind, which only
 * checks for null, casts, and wraps it.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitia.mainforum.R;

public final class ItemPublishTopicSearchBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Identical to the root view, so changes made through this field show on getRoot as well.
   */
  @NonNull
  public final TextView tvPublishTopicSearch;

  private ItemPublishTopicSearchBinding(@NonNull TextView rootView,
      @NonNull TextView tvPublishTopicSearch) {
    this.rootView = rootView;
    this.tvPublishTopicSearch = tvPublishTopicSearch;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishTopicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishTopicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, with attach false. The view is added afterwards
    // when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_publish_topic_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishTopicSearchBinding bind(@NonNull View rootView) {
    // This check throws with the message rootView on null. A root of any class other than TextView
    // throws ClassCastException at the next cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView view = (TextView) rootView;
    return new ItemPublishTopicSearchBinding(view, view);
  }
}
