/*
 * Binds a layout made of a single TextView, which serves as both the root and the exposed
 * tvPublishTopicRec. Because of this, bind does no child lookup and can never report a missing
 * view.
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

public final class ItemPublishTopicRecBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same instance as rootView, so setting text or listeners here changes the root itself.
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
    View root = inflater.inflate(R.layout.item_publish_topic_rec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishTopicRecBinding bind(@NonNull View rootView) {
    // Fails fast with the message rootView despite the annotation. The cast below then requires
    // the layout root to be a TextView, or it throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView view = (TextView) rootView;
    // The same view is passed twice, making getRoot and tvPublishTopicRec return one object.
    return new ItemPublishTopicRecBinding(view, view);
  }
}
