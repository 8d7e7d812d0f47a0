/*
 * Gives typed access to the RoundCornerImageView and title TextView inside the
 * item_hot_topic_antique layout, which has a LinearLayout root. Inflation through either inflate
 * overload ends in bind. bind resolves iv first and then tv_title, and it builds the instance only
 * when both exist, so every public field is non-null once an instance is returned.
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

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mylibrary.R;

public final class ItemHotTopicAntiqueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerImageView iv;

  @NonNull
  public final TextView tvTitle;

  private ItemHotTopicAntiqueBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView iv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotTopicAntiqueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and keeps only the layout parameters its own
    // layout gives it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotTopicAntiqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_hot_topic_antique, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotTopicAntiqueBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.iv;
      RoundCornerImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; a root of any other type throws ClassCastException
      // here.
      return new ItemHotTopicAntiqueBinding((LinearLayout) rootView, iv, tvTitle);
    }
    // Reached only after a failed lookup. A layout without tv_title produces a
    // NullPointerException whose message ends in tv_title's resource name. A missing iv hides any
    // later gap, because iv is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
