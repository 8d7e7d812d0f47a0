/*
 * Wraps the item_publish_topic_rec layout, whose root is itself a TextView, so one view object
 * serves both as the root and as the tvPublishTopicRec field.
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

public final class ItemPublishTopicRecBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, so setting text here changes the root directly.
   */
  @NonNull
  public final TextView tvPublishTopicRec;

  private ItemPublishTopicRecBinding(@NonNull TextView rootView,
      @NonNull TextView tvPublishTopicRec) {
    this.rootView = rootView;
    this.tvPublishTopicRec = tvPublishTopicRec;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishTopicRecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishTopicRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only provides layout params; attachToParent true requires a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_publish_topic_rec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishTopicRecBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById is needed because the text view is the root; the cast throws
    // ClassCastException if the root is not a TextView.
    TextView tvPublishTopicRec = (TextView) rootView;

    return new ItemPublishTopicRecBinding((TextView) rootView, tvPublishTopicRec);
  }
}
