/*
 * Binds the expand-state layout to typed fields: inflate turns the layout resource into a view
 * tree, optionally adds it to a parent, and passes the root to bind. bind finds four child views
 * by id and stores them with the root ConstraintLayout. It either returns a binding with every
 * field set or throws, so callers never see a null field.
 */
package com.elvitia.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.comment.R;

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
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpandStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params, and false stops
    // it from attaching the root, which the next step does instead. attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_expand_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpandStateViewBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in field order and stop at the first absent view. For example, if
    // tv_collapse_comment is missing, id still holds R.id.tv_collapse_comment at the break and
    // tv_reply_count is never searched.
    missingId: {
      id = R.id.progress_load_comment;
      ProgressBar progressLoadComment = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadComment == null) {
        break missingId;
      }

      id = R.id.tv_collapse_comment;
      TextView tvCollapseComment = ViewBindings.findChildViewById(rootView, id);
      if (tvCollapseComment == null) {
        break missingId;
      }

      id = R.id.tv_reply_count;
      TextView tvReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyCount == null) {
        break missingId;
      }

      id = R.id.view_divider_horizontal;
      View viewDividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerHorizontal == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // four children were found.
      return new LayoutExpandStateViewBinding((ConstraintLayout) rootView, progressLoadComment,
          tvCollapseComment, tvReplyCount, viewDividerHorizontal);
    }
    // getResourceName turns the numeric id back into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
