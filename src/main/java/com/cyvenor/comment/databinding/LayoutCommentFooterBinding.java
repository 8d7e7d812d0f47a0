/*
 * Binds the layout_comment_footer layout, a ConstraintLayout root holding a single
 * ExpandStateView. bind finds that view by id and returns the binding. If the view is missing, it
 * throws a NullPointerException carrying the resource name of state_view_expand_comment.
 */
package com.cyvenor.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.comment.R;
import com.cyvenor.comment.widget.ExpandStateView;

public final class LayoutCommentFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandStateView stateViewExpandComment;

  private LayoutCommentFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandStateView stateViewExpandComment) {
    this.rootView = rootView;
    this.stateViewExpandComment = stateViewExpandComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_comment_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentFooterBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.state_view_expand_comment;
      // The cast requires ExpandStateView or a subclass under this id; any other view class throws
      // ClassCastException.
      ExpandStateView stateViewExpandComment = (ExpandStateView) rootView.findViewById(id);
      if (stateViewExpandComment == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws; getRoot then returns this same
      // object.
      return new LayoutCommentFooterBinding((ConstraintLayout) rootView, stateViewExpandComment);
    }
    // Reached only through the break, with id still equal to state_view_expand_comment, the single
    // lookup this layout has.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
