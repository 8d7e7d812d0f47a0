/*
 * Binds forum_view_load_more, a FrameLayout root holding separate views for loading,
 * load-complete, load-fail and load-end states, plus a progress bar and two text views. inflate
 * creates the tree, then bind resolves all seven children in declaration order. It builds the
 * binding only when every one is found, and otherwise throws naming the first missing ID. The
 * binding itself changes no visibility or text; it only exposes the views.
 */
package com.elvitia.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.comment.R;

public final class ForumViewLoadMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The state containers differ in type: complete and fail are FrameLayouts, end and loading are
   * LinearLayouts. A layout that declares another class under one of these IDs makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final FrameLayout loadMoreLoadCompleteView;

  @NonNull
  public final LinearLayout loadMoreLoadEndView;

  @NonNull
  public final FrameLayout loadMoreLoadFailView;

  @NonNull
  public final LinearLayout loadMoreLoadingView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView tvPrompt;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ForumViewLoadMoreBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadMoreLoadCompleteView, @NonNull LinearLayout loadMoreLoadEndView,
      @NonNull FrameLayout loadMoreLoadFailView, @NonNull LinearLayout loadMoreLoadingView,
      @NonNull ProgressBar loadingProgress, @NonNull TextView loadingText,
      @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.loadMoreLoadCompleteView = loadMoreLoadCompleteView;
    this.loadMoreLoadEndView = loadMoreLoadEndView;
    this.loadMoreLoadFailView = loadMoreLoadFailView;
    this.loadMoreLoadingView = loadMoreLoadingView;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params, same as the three-argument overload
    // with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params while addView below
    // does the attaching; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.forum_view_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumViewLoadMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the constructor's parameter order and the first null breaks out. For
      // example, if loading_progress is missing, loading_text and tv_prompt are never searched and
      // the message names loading_progress.
      FrameLayout loadMoreLoadCompleteView = ViewBindings.findChildViewById(rootView, R.id.load_more_load_complete_view);
      if (loadMoreLoadCompleteView == null) {
        id = R.id.load_more_load_complete_view;
        break missingId;
      }
      LinearLayout loadMoreLoadEndView = ViewBindings.findChildViewById(rootView, R.id.load_more_load_end_view);
      if (loadMoreLoadEndView == null) {
        id = R.id.load_more_load_end_view;
        break missingId;
      }
      FrameLayout loadMoreLoadFailView = ViewBindings.findChildViewById(rootView, R.id.load_more_load_fail_view);
      if (loadMoreLoadFailView == null) {
        id = R.id.load_more_load_fail_view;
        break missingId;
      }
      LinearLayout loadMoreLoadingView = ViewBindings.findChildViewById(rootView, R.id.load_more_loading_view);
      if (loadMoreLoadingView == null) {
        id = R.id.load_more_loading_view;
        break missingId;
      }
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, R.id.loading_progress);
      if (loadingProgress == null) {
        id = R.id.loading_progress;
        break missingId;
      }
      TextView loadingText = ViewBindings.findChildViewById(rootView, R.id.loading_text);
      if (loadingText == null) {
        id = R.id.loading_text;
        break missingId;
      }
      // Last of the seven checks; reaching the return below means all lookups succeeded.
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, R.id.tv_prompt);
      if (tvPrompt == null) {
        id = R.id.tv_prompt;
        break missingId;
      }
      // Casting rootView expects the layout root to be a FrameLayout; another root type throws
      // ClassCastException here.
      return new ForumViewLoadMoreBinding((FrameLayout) rootView, loadMoreLoadCompleteView,
          loadMoreLoadEndView, loadMoreLoadFailView, loadMoreLoadingView, loadingProgress,
          loadingText, tvPrompt);
    }
    // getResourceName turns the int ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
