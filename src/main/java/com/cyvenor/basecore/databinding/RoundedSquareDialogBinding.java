/*
 * Binds the rounded_square_dialog layout: a RelativeLayout root holding a TextView and a
 * ProgressBar found by id. inflate creates the view tree and passes its root to bind. bind returns
 * an instance only when both children exist and otherwise throws, naming the missing id.
 */
package com.cyvenor.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.R;

public final class RoundedSquareDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loadingTextView;

  @NonNull
  public final ProgressBar progressBar;

  private RoundedSquareDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView loadingTextView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.loadingTextView = loadingTextView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedSquareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload supplies no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundedSquareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so a true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.rounded_square_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundedSquareDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The text view is checked before the progress bar. If both are missing, only loadingTextView
    // is named in the exception.
    missingId: {
      id = R.id.loadingTextView;
      TextView loadingTextView = rootView.findViewById(id);
      if (loadingTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after both lookups and throws ClassCastException for any
      // other root type.
      return new RoundedSquareDialogBinding((RelativeLayout) rootView, loadingTextView,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
