/*
 * Holds references to the eight child views of one option result row so callers can set the option
 * text, count, percentage and progress views without repeated lookups. Both inflate overloads end
 * in bind, which is the only path to the private constructor, so every instance has all eight
 * views present. bind looks the children up in a fixed order and stops at the first absent one,
 * then turns that view's resource ID into a readable name for the thrown exception. Inflation
 * never lets the inflater attach the row; inflate adds it to the parent itself when asked, so the
 * returned root is always the row.
 */
package com.elvitia.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.comment.R;

/**
 * 选项结果的每一项布局
 * 包含选项名称、结果占比、展示占比进度图
 */
public final class ItemDamangCommentVoteTextBinding implements ViewBinding {
  /**
   * Root of the inflated row, kept private and exposed through getRoot with its concrete
   * FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flVoteTextOptionProgress;

  @NonNull
  public final LinearLayout llVoteTextOptionProgress;

  @NonNull
  public final RelativeLayout rlVoteTextOptionResult;

  @NonNull
  public final TextView tvVoteTextOptionContent;

  @NonNull
  public final TextView tvVoteTextOptionCount;

  @NonNull
  public final TextView tvVoteTextOptionProgress;

  @NonNull
  public final View viewVoteTextOptionPlaceholder;

  @NonNull
  public final View viewVoteTextOptionProgress;

  private ItemDamangCommentVoteTextBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flVoteTextOptionProgress, @NonNull LinearLayout llVoteTextOptionProgress,
      @NonNull RelativeLayout rlVoteTextOptionResult, @NonNull TextView tvVoteTextOptionContent,
      @NonNull TextView tvVoteTextOptionCount, @NonNull TextView tvVoteTextOptionProgress,
      @NonNull View viewVoteTextOptionPlaceholder, @NonNull View viewVoteTextOptionProgress) {
    this.rootView = rootView;
    this.flVoteTextOptionProgress = flVoteTextOptionProgress;
    this.llVoteTextOptionProgress = llVoteTextOptionProgress;
    this.rlVoteTextOptionResult = rlVoteTextOptionResult;
    this.tvVoteTextOptionContent = tvVoteTextOptionContent;
    this.tvVoteTextOptionCount = tvVoteTextOptionCount;
    this.tvVoteTextOptionProgress = tvVoteTextOptionProgress;
    this.viewVoteTextOptionPlaceholder = viewVoteTextOptionPlaceholder;
    this.viewVoteTextOptionProgress = viewVoteTextOptionProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is returned detached.
   */
  @NonNull
  public static ItemDamangCommentVoteTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDamangCommentVoteTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent while still returning the row's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_damang_comment_vote_text, parent, false);
    // Attaching here, after inflation, keeps the bind call below working on the row's root in both
    // cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree that has these IDs, such as a recycled item view. The root
   * must be a FrameLayout, otherwise the cast at construction throws ClassCastException, but only
   * after all eight lookups have succeeded.
   */
  @NonNull
  public static ItemDamangCommentVoteTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the view that was
      // not found. For example, if only the count TextView is absent, the first four lookups pass
      // and id ends as tv_vote_text_option_count.
      id = R.id.fl_vote_text_option_progress;
      FrameLayout flVoteTextOptionProgress = ViewBindings.findChildViewById(rootView, id);
      if (flVoteTextOptionProgress == null) {
        break missingId;
      }

      id = R.id.ll_vote_text_option_progress;
      LinearLayout llVoteTextOptionProgress = ViewBindings.findChildViewById(rootView, id);
      if (llVoteTextOptionProgress == null) {
        break missingId;
      }

      id = R.id.rl_vote_text_option_result;
      RelativeLayout rlVoteTextOptionResult = ViewBindings.findChildViewById(rootView, id);
      if (rlVoteTextOptionResult == null) {
        break missingId;
      }

      id = R.id.tv_vote_text_option_content;
      TextView tvVoteTextOptionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteTextOptionContent == null) {
        break missingId;
      }

      id = R.id.tv_vote_text_option_count;
      TextView tvVoteTextOptionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteTextOptionCount == null) {
        break missingId;
      }

      id = R.id.tv_vote_text_option_progress;
      TextView tvVoteTextOptionProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteTextOptionProgress == null) {
        break missingId;
      }

      id = R.id.view_vote_text_option_placeholder;
      View viewVoteTextOptionPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewVoteTextOptionPlaceholder == null) {
        break missingId;
      }

      id = R.id.view_vote_text_option_progress;
      View viewVoteTextOptionProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewVoteTextOptionProgress == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null.
      return new ItemDamangCommentVoteTextBinding((FrameLayout) rootView, flVoteTextOptionProgress,
          llVoteTextOptionProgress, rlVoteTextOptionResult, tvVoteTextOptionContent,
          tvVoteTextOptionCount, tvVoteTextOptionProgress, viewVoteTextOptionPlaceholder,
          viewVoteTextOptionProgress);
    }
    // getResourceName gives the package:type/entry form, so the message names the missing view's
    // ID entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
