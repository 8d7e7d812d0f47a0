/*
 * Wraps the item_publish_topic_search layout, whose root is a single TextView, so bind exposes
 * that root both through getRoot and through the tvPublishTopicSearch field.
 */
package com.cyvenor.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.mainforum.R;

public final class ItemPublishTopicSearchBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, so text or listeners set here apply to the root itself.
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
    // Inflated unattached so parent only provides layout params; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_publish_topic_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishTopicSearchBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the text view, so no lookup is needed; a root of any other type fails
    // this cast with ClassCastException.
    TextView tvPublishTopicSearch = (TextView) rootView;

    return new ItemPublishTopicSearchBinding((TextView) rootView, tvPublishTopicSearch);
  }
}
