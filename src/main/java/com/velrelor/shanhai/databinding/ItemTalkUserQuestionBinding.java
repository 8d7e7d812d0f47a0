/*
 * Binds a row showing the user's question text together with a sending indicator and a failure
 * marker view. inflate builds the item_talk_user_question tree, and bind resolves the three
 * children in order. bind creates the holder only when all three are present; otherwise it throws,
 * naming the first missing id.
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
import com.velrelor.shanhai.interact.widget.TalkLoadingLayout;

public final class ItemTalkUserQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTalkQuestionContent;

  @NonNull
  public final View viewTalkQuestionFailed;

  @NonNull
  public final TalkLoadingLayout viewTalkQuestionSending;

  private ItemTalkUserQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTalkQuestionContent, @NonNull View viewTalkQuestionFailed,
      @NonNull TalkLoadingLayout viewTalkQuestionSending) {
    this.rootView = rootView;
    this.tvTalkQuestionContent = tvTalkQuestionContent;
    this.viewTalkQuestionFailed = viewTalkQuestionFailed;
    this.viewTalkQuestionSending = viewTalkQuestionSending;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTalkUserQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params, so the caller must add it to a parent
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTalkUserQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_talk_user_question, parent, false);
    if (attachToParent) {
      // Adding after inflation keeps the layout params generated from the parent in the inflate
      // call; a null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTalkUserQuestionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_talk_question_content;
      TextView tvTalkQuestionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkQuestionContent == null) {
        break missingId;
      }

      id = R.id.view_talk_question_failed;
      View viewTalkQuestionFailed = ViewBindings.findChildViewById(rootView, id);
      if (viewTalkQuestionFailed == null) {
        break missingId;
      }

      id = R.id.view_talk_question_sending;
      // findChildViewById is generic, so this assignment casts; a view of another type carrying
      // this id throws ClassCastException.
      TalkLoadingLayout viewTalkQuestionSending = ViewBindings.findChildViewById(rootView, id);
      if (viewTalkQuestionSending == null) {
        break missingId;
      }

      return new ItemTalkUserQuestionBinding((ConstraintLayout) rootView, tvTalkQuestionContent,
          viewTalkQuestionFailed, viewTalkQuestionSending);
    }
    // This is only reached after a break. For example, with the content and failed views found but
    // no sending view, id still holds view_talk_question_sending.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
