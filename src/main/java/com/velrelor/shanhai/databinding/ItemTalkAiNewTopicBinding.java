/*
 * Binds the divider row that marks a new topic: a title text between left and right line views.
 * inflate creates the item_talk_ai_new_topic tree and passes it to bind. bind looks up all three
 * children in order, stops at the first missing one, and builds the immutable holder only when
 * every lookup succeeds.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;

public final class ItemTalkAiNewTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTalkNewTopicTitle;

  @NonNull
  public final View viewTalkNewTopicLineLeft;

  @NonNull
  public final View viewTalkNewTopicLineRight;

  private ItemTalkAiNewTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTalkNewTopicTitle, @NonNull View viewTalkNewTopicLineLeft,
      @NonNull View viewTalkNewTopicLineRight) {
    this.rootView = rootView;
    this.tvTalkNewTopicTitle = tvTalkNewTopicTitle;
    this.viewTalkNewTopicLineLeft = viewTalkNewTopicLineLeft;
    this.viewTalkNewTopicLineRight = viewTalkNewTopicLineRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the ViewBinding return type so callers get the ConstraintLayout without a cast.
    return rootView;
  }

  @NonNull
  public static ItemTalkAiNewTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTalkAiNewTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_talk_ai_new_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTalkAiNewTopicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_talk_new_topic_title;
      // findChildViewById looks among the root's children and returns null for an absent id rather
      // than throwing, which is what lets the checks below break out.
      TextView tvTalkNewTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkNewTopicTitle == null) {
        break missingId;
      }

      id = R.id.view_talk_new_topic_line_left;
      View viewTalkNewTopicLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewTalkNewTopicLineLeft == null) {
        break missingId;
      }

      id = R.id.view_talk_new_topic_line_right;
      View viewTalkNewTopicLineRight = ViewBindings.findChildViewById(rootView, id);
      if (viewTalkNewTopicLineRight == null) {
        break missingId;
      }

      return new ItemTalkAiNewTopicBinding((ConstraintLayout) rootView, tvTalkNewTopicTitle,
          viewTalkNewTopicLineLeft, viewTalkNewTopicLineRight);
    }
    // getResourceName turns the numeric id into its package:type/name string, so when only the
    // right line is absent the message ends in id/view_talk_new_topic_line_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
