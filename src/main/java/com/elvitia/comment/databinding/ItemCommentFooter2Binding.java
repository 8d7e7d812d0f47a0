/*
 * Wraps item_comment_footer2, whose FrameLayout root is the only view the binding holds. No child
 * is looked up, so bind just checks for null and casts.
 */
package com.elvitia.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitia.comment.R;

public final class ItemCommentFooter2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemCommentFooter2Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentFooter2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentFooter2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the FrameLayout root, not the parent, is what reaches
    // bind.
    View root = inflater.inflate(R.layout.item_comment_footer2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentFooter2Binding bind(@NonNull View rootView) {
    // Fails early with the message rootView when a null view is passed despite the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCommentFooter2Binding((FrameLayout) rootView);
  }
}
