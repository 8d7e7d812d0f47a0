/*
 * Binds the item_comment_vote_text layout, a FrameLayout root, to eight final view fields of mixed
 * types. Both inflate overloads end in bind, which resolves the views by ID in a fixed order. The
 * private constructor is reached only once all eight lookups have returned non-null. If a view is
 * missing, bind throws with that view's resource name. Callers can reuse the returned instance for
 * the lifetime of that view tree, because no field is reassigned.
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

public final class ItemCommentVoteTextBinding implements ViewBinding {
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

  /**
   * Private, so the only way to obtain an instance is through bind or the inflate overloads that
   * call it.
   */
  private ItemCommentVoteTextBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flVoteTextOptionProgress,
      @NonNull LinearLayout llVoteTextOptionProgress,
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

  @NonNull
  public static ItemCommentVoteTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentVoteTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout root that bind expects.
    // Manual attachment below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_comment_vote_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentVoteTextBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out leaves the failing ID for the error
    // path. For example, if only view_vote_text_option_placeholder is missing, six lookups
    // succeed, the seventh breaks out, and the message names that placeholder ID.
    missingId: {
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
      // Declared as plain View, so any view class with this ID is accepted. The same holds for
      // view_vote_text_option_progress below.
      View viewVoteTextOptionPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewVoteTextOptionPlaceholder == null) {
        break missingId;
      }

      id = R.id.view_vote_text_option_progress;
      View viewVoteTextOptionProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewVoteTextOptionProgress == null) {
        break missingId;
      }

      // Reached only after all eight views were found. The root must be a FrameLayout for the cast
      // to succeed.
      return new ItemCommentVoteTextBinding((FrameLayout) rootView, flVoteTextOptionProgress,
          llVoteTextOptionProgress, rlVoteTextOptionResult, tvVoteTextOptionContent,
          tvVoteTextOptionCount, tvVoteTextOptionProgress, viewVoteTextOptionPlaceholder,
          viewVoteTextOptionProgress);
    }
    // Turns the ID left by the failed lookup into its resource name, so the exception says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
