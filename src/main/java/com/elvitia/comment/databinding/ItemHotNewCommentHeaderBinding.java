/*
 * Holds the two title TextViews of a header layout whose root is a RelativeLayout. Both inflate
 * overloads end in bind, the only caller of the private constructor, so an instance exists only
 * when both titles are found. When asked to attach, inflate adds the header to the parent itself
 * and still returns the header's own root.
 */
package com.elvitia.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.comment.R;

public final class ItemHotNewCommentHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvHotTitle;

  @NonNull
  public final TextView tvNewTitle;

  private ItemHotNewCommentHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvHotTitle, @NonNull TextView tvNewTitle) {
    this.rootView = rootView;
    this.tvHotTitle = tvHotTitle;
    this.tvNewTitle = tvNewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotNewCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotNewCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hot_new_comment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the hot title first and then the new title, so when both are absent the exception names
   * tv_hot_title. The root must be a RelativeLayout or the cast below throws ClassCastException.
   */
  @NonNull
  public static ItemHotNewCommentHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_hot_title;
      TextView tvHotTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotTitle == null) {
        break missingId;
      }

      id = R.id.tv_new_title;
      TextView tvNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTitle == null) {
        break missingId;
      }

      return new ItemHotNewCommentHeaderBinding((RelativeLayout) rootView, tvHotTitle, tvNewTitle);
    }
    // id still holds the ID of the lookup that failed, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
