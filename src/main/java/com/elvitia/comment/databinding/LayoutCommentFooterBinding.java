/*
 * Wraps the layout_comment_footer layout, a ConstraintLayout holding one ExpandStateView. The
 * inflate overloads inflate the layout and pass the root to bind, which finds that single child by
 * id. bind throws if the child is absent, so a returned binding never has a null view.
 */
package com.elvitia.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.comment.R;
import com.elvitia.comment.widget.ExpandStateView;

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
    // With attachToParent false, parent is used only to build the root's layout params. When it is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_comment_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static LayoutCommentFooterBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the break can only come from state_view_expand_comment being absent, and id
    // names that view.
    missingId: {
      id = R.id.state_view_expand_comment;
      ExpandStateView stateViewExpandComment = ViewBindings.findChildViewById(rootView, id);
      if (stateViewExpandComment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutCommentFooterBinding((ConstraintLayout) rootView, stateViewExpandComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
