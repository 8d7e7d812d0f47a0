/*
 * Gives typed access to the four child views of the expand-state layout: a progress bar, two text
 * views and a divider. inflate creates the layout and passes its root to bind. bind looks up each
 * child by id and throws, naming the id, on the first one missing. It builds the binding only when
 * all four are found.
 */
package com.cyvenor.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.comment.R;

/**
 * getRoot returns the same ConstraintLayout root that bind received, so no cast is needed by
 * callers.
 */
public final class LayoutExpandStateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressLoadComment;

  @NonNull
  public final TextView tvCollapseComment;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final View viewDividerHorizontal;

  private LayoutExpandStateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressLoadComment, @NonNull TextView tvCollapseComment,
      @NonNull TextView tvReplyCount, @NonNull View viewDividerHorizontal) {
    this.rootView = rootView;
    this.progressLoadComment = progressLoadComment;
    this.tvCollapseComment = tvCollapseComment;
    this.tvReplyCount = tvReplyCount;
    this.viewDividerHorizontal = viewDividerHorizontal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpandStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpandStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches, so the inflated root rather than the parent is bound;
    // with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_expand_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpandStateViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so when several views are absent the message names the earliest
    // one, such as progress_load_comment.
    missingId: {
      id = R.id.progress_load_comment;
      ProgressBar progressLoadComment = (ProgressBar) rootView.findViewById(id);
      if (progressLoadComment == null) {
        break missingId;
      }

      id = R.id.tv_collapse_comment;
      TextView tvCollapseComment = (TextView) rootView.findViewById(id);
      if (tvCollapseComment == null) {
        break missingId;
      }

      id = R.id.tv_reply_count;
      TextView tvReplyCount = (TextView) rootView.findViewById(id);
      if (tvReplyCount == null) {
        break missingId;
      }

      id = R.id.view_divider_horizontal;
      // Looked up as a plain View with no cast, so any view type under this id passes as long as
      // it exists.
      View viewDividerHorizontal = rootView.findViewById(id);
      if (viewDividerHorizontal == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutExpandStateViewBinding((ConstraintLayout) rootView, progressLoadComment,
          tvCollapseComment, tvReplyCount, viewDividerHorizontal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
