/*
 * Maps the activity_feedback layout to typed references for five views plus its ConstraintLayout
 * root. Both inflate overloads end in bind. bind finds each view by id beneath the root, wraps the
 * included title view in a CommonTitleBinding and builds a binding whose fields never change. When
 * a view is missing it throws instead of returning a partial object.
 */
package com.cyvenor.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.databinding.CommonTitleBinding;
import com.cyvenor.mainme.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btFeedbackCommit;

  @NonNull
  public final EditText etFeedbackDec;

  @NonNull
  public final RecyclerView rvFeedbackImage;

  /**
   * Holds the included title's binding rather than the raw View found by id.
   */
  @NonNull
  public final CommonTitleBinding titleSettingFeedback;

  @NonNull
  public final TextView tvFeedbackWordsCount;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btFeedbackCommit, @NonNull EditText etFeedbackDec,
      @NonNull RecyclerView rvFeedbackImage, @NonNull CommonTitleBinding titleSettingFeedback,
      @NonNull TextView tvFeedbackWordsCount) {
    this.rootView = rootView;
    this.btFeedbackCommit = btFeedbackCommit;
    this.etFeedbackDec = etFeedbackDec;
    this.rvFeedbackImage = rvFeedbackImage;
    this.titleSettingFeedback = titleSettingFeedback;
    this.tvFeedbackWordsCount = tvFeedbackWordsCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the inflater has no container to build the root's
    // layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root get layout parameters suited to
    // that container; adding it is left to the check below.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first missing view. If
    // et_feedback_dec is absent, the later lookups never run and the error names that entry.
    missingId: {
      id = R.id.bt_feedback_commit;
      TextView btFeedbackCommit = rootView.findViewById(id);
      if (btFeedbackCommit == null) {
        break missingId;
      }

      id = R.id.et_feedback_dec;
      EditText etFeedbackDec = rootView.findViewById(id);
      if (etFeedbackDec == null) {
        break missingId;
      }

      id = R.id.rv_feedback_image;
      RecyclerView rvFeedbackImage = rootView.findViewById(id);
      if (rvFeedbackImage == null) {
        break missingId;
      }

      id = R.id.title_setting_feedback;
      View titleSettingFeedback = rootView.findViewById(id);
      if (titleSettingFeedback == null) {
        break missingId;
      }
      CommonTitleBinding binding_titleSettingFeedback = CommonTitleBinding.bind(titleSettingFeedback);

      id = R.id.tv_feedback_words_count;
      TextView tvFeedbackWordsCount = rootView.findViewById(id);
      if (tvFeedbackWordsCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, btFeedbackCommit,
          etFeedbackDec, rvFeedbackImage, binding_titleSettingFeedback, tvFeedbackWordsCount);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
