/*
 * Wraps the item_forum_img_topic layout, whose root is a single TextView. bind looks up nothing by
 * id: it casts the root and stores that same object both as the root and as tvAntiqueName.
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

public final class ItemForumImgTopicBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvAntiqueName;

  private ItemForumImgTopicBinding(@NonNull TextView rootView, @NonNull TextView tvAntiqueName) {
    this.rootView = rootView;
    this.tvAntiqueName = tvAntiqueName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumImgTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumImgTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_forum_img_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumImgTopicBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView rather than later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView; the next line reuses the
    // same object as the root.
    TextView tvAntiqueName = (TextView) rootView;

    return new ItemForumImgTopicBinding((TextView) rootView, tvAntiqueName);
  }
}
