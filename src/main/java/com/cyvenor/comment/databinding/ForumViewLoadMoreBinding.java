/*
 * Binds the load-more footer layout, whose FrameLayout root holds separate views for the loading,
 * complete, end and fail states plus a progress bar, loading text and a prompt text. bind looks up
 * the seven children in a fixed order and stops at the first absent one, reporting only that ID in
 * a NullPointerException; otherwise it passes all of them to the private constructor. Both inflate
 * overloads load the layout and delegate to bind, which callers may also use on a view inflated
 * elsewhere. The binding holds no state besides these final view references.
 */
package com.cyvenor.comment.databinding;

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

import com.cyvenor.comment.R;

public final class ForumViewLoadMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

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
    // Inflating without a parent leaves the root detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params; attaching is done by addView, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.forum_view_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumViewLoadMoreBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID in id.
    int id;
    missingId: {
      // The checks run in the constructor's argument order; if, for example, both
      // load_more_load_end_view and tv_prompt are missing, only load_more_load_end_view is named.
      FrameLayout loadMoreLoadCompleteView = rootView.findViewById(R.id.load_more_load_complete_view);
      if (loadMoreLoadCompleteView == null) {
        id = R.id.load_more_load_complete_view;
        break missingId;
      }
      LinearLayout loadMoreLoadEndView = rootView.findViewById(R.id.load_more_load_end_view);
      if (loadMoreLoadEndView == null) {
        id = R.id.load_more_load_end_view;
        break missingId;
      }
      FrameLayout loadMoreLoadFailView = rootView.findViewById(R.id.load_more_load_fail_view);
      if (loadMoreLoadFailView == null) {
        id = R.id.load_more_load_fail_view;
        break missingId;
      }
      LinearLayout loadMoreLoadingView = rootView.findViewById(R.id.load_more_loading_view);
      if (loadMoreLoadingView == null) {
        id = R.id.load_more_loading_view;
        break missingId;
      }
      ProgressBar loadingProgress = rootView.findViewById(R.id.loading_progress);
      if (loadingProgress == null) {
        id = R.id.loading_progress;
        break missingId;
      }
      TextView loadingText = rootView.findViewById(R.id.loading_text);
      if (loadingText == null) {
        id = R.id.loading_text;
        break missingId;
      }
      TextView tvPrompt = rootView.findViewById(R.id.tv_prompt);
      if (tvPrompt == null) {
        id = R.id.tv_prompt;
        break missingId;
      }
      // Throws ClassCastException if the root is not a FrameLayout.
      return new ForumViewLoadMoreBinding((FrameLayout) rootView, loadMoreLoadCompleteView,
          loadMoreLoadEndView, loadMoreLoadFailView, loadMoreLoadingView, loadingProgress,
          loadingText, tvPrompt);
    }
    // getResourceName turns the int ID into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
