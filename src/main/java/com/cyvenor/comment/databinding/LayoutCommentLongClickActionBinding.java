/*
 * Binds the long-click action layout, a LinearLayout root with two TextView children, to typed
 * fields. inflate leads to bind, which finds both children by ID or throws a NullPointerException
 * naming the first one that is missing. clRootLayout and the private root are the same view.
 */
package com.cyvenor.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.comment.R;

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
    // The constructor is private and is reached only from bind, once both children are known to be
    // non-null.
    this.rootView = rootView;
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
    // attach is always false here, so parent only shapes the root's layout params, and the root is
    // added to parent afterwards if requested.
    View root = inflater.inflate(R.layout.layout_comment_long_click_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentLongClickActionBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The root is cast before either lookup, so a root that is not a LinearLayout throws
      // ClassCastException first.
      LinearLayout clRootLayout = (LinearLayout) rootView;

      id = R.id.tv_comment_action_copy;
      TextView tvCommentActionCopy = rootView.findViewById(id);
      if (tvCommentActionCopy == null) {
        break missingId;
      }

      id = R.id.tv_comment_action_delete;
      TextView tvCommentActionDelete = rootView.findViewById(id);
      if (tvCommentActionDelete == null) {
        break missingId;
      }

      return new LayoutCommentLongClickActionBinding((LinearLayout) rootView, clRootLayout,
          tvCommentActionCopy, tvCommentActionDelete);
    }
    // If the copy action is found but the delete action is not, id equals
    // R.id.tv_comment_action_delete, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
