/*
 * Wraps the layout_comment_long_click_action layout, a LinearLayout holding two text actions
 * labelled by id as copy and delete. The inflate overloads inflate the layout and defer to bind,
 * which can also bind an existing view. bind casts the root, finds the copy view and then the
 * delete view by id, and throws naming the first one absent. A returned binding therefore holds
 * non-null references to all three views.
 */
package com.elvitia.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.comment.R;

public final class LayoutCommentLongClickActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clRootLayout;

  @NonNull
  public final TextView tvCommentActionCopy;

  @NonNull
  public final TextView tvCommentActionDelete;

  private LayoutCommentLongClickActionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clRootLayout, @NonNull TextView tvCommentActionCopy,
      @NonNull TextView tvCommentActionDelete) {
    this.rootView = rootView;
    // Despite its name, clRootLayout is a LinearLayout, and it is the same object as rootView.
    this.clRootLayout = clRootLayout;
    this.tvCommentActionCopy = tvCommentActionCopy;
    this.tvCommentActionDelete = tvCommentActionDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentLongClickActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentLongClickActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies layout params. Attaching requires a non-null
    // parent, otherwise addView throws.
    View root = inflater.inflate(R.layout.layout_comment_long_click_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static LayoutCommentLongClickActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast throws ClassCastException if the inflated root is not a LinearLayout.
      LinearLayout clRootLayout = (LinearLayout) rootView;

      id = R.id.tv_comment_action_copy;
      TextView tvCommentActionCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentActionCopy == null) {
        break missingId;
      }

      // This lookup runs only after the copy view was found, so a missing delete view is reported
      // only when the copy view exists.
      id = R.id.tv_comment_action_delete;
      TextView tvCommentActionDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentActionDelete == null) {
        break missingId;
      }

      return new LayoutCommentLongClickActionBinding((LinearLayout) rootView, clRootLayout,
          tvCommentActionCopy, tvCommentActionDelete);
    }
    // id still holds the lookup that failed when control arrives here from a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
