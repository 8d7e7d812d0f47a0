/*
 * Binds the dialog_commit_feedback layout: a ConstraintLayout root with two TextViews and a
 * FakeBoldTextView, looked up by id in bind and stored in final fields through the private
 * constructor. inflate creates the tree unattached, adds it to a parent only on request, and then
 * delegates to bind. If any of the three ids finds no view, the NullPointerException reports that
 * id's name.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.mainme.R;

public final class DialogCommitFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvMid;

  /**
   * Typed as FakeBoldTextView, so the view under tv_top must be that class or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final FakeBoldTextView tvTop;

  private DialogCommitFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBack,
      @NonNull TextView tvMid, @NonNull FakeBoldTextView tvTop) {
    this.rootView = rootView;
    this.tvBack = tvBack;
    this.tvMid = tvMid;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommitFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommitFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the ConstraintLayout root is returned directly, ready for the cast
    // in bind.
    View root = inflater.inflate(R.layout.dialog_commit_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommitFeedbackBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    // Order is tv_back, tv_mid, tv_top. For example, with tv_mid missing, id is R.id.tv_mid when
    // the break leaves the block.
    missingId: {
      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_mid;
      TextView tvMid = ViewBindings.findChildViewById(rootView, id);
      if (tvMid == null) {
        break missingId;
      }

      id = R.id.tv_top;
      FakeBoldTextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new DialogCommitFeedbackBinding((ConstraintLayout) rootView, tvBack, tvMid, tvTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
