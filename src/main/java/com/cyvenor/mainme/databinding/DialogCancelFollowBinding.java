/*
 * Binds the cancel-follow dialog layout: inflate builds the view tree from
 * R.layout.dialog_cancel_follow and passes it to bind, which looks up the cancel, subtitle and
 * title text views by id and stores them with the LinearLayout root. Any absent view stops bind
 * with a NullPointerException naming that id, so a returned binding never holds a null view.
 */
package com.cyvenor.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.ui.customview.FakeBoldTextView;
import com.cyvenor.mainme.R;

public final class DialogCancelFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  /**
   * Typed as FakeBoldTextView, so the view under R.id.tv_subtitle must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FakeBoldTextView tvSubtitle;

  @NonNull
  public final FakeBoldTextView tvTitle;

  private DialogCancelFollowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull FakeBoldTextView tvSubtitle, @NonNull FakeBoldTextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cancel_follow, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelFollowBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      FakeBoldTextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FakeBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Lookups run cancel, subtitle, title; the root cast comes last, so a root that is not a
      // LinearLayout fails only once all three views are present.
      return new DialogCancelFollowBinding((LinearLayout) rootView, tvCancel, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
