/*
 * Binds a chat answer row: an avatar, a linear container, a flowing answer text and a status tip
 * line. inflate builds the item_talk_ai_response tree, and bind resolves the four children in a
 * fixed order. bind throws for the first child that is absent, so a returned holder always has all
 * four fields set. The holder keeps no state beyond these final references.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;
import com.velrelor.shanhai.interact.widget.AiAvatarView;
import com.elvitia.basecore.ui.customview.FlowTypeTextView;

public final class ItemTalkAiResponseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutTalkAiContent;

  @NonNull
  public final FlowTypeTextView tvTalkAiAnswerContent;

  @NonNull
  public final TextView tvTalkAiStatusTip;

  @NonNull
  public final AiAvatarView viewTalkAiAvatar;

  private ItemTalkAiResponseBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutTalkAiContent, @NonNull FlowTypeTextView tvTalkAiAnswerContent,
      @NonNull TextView tvTalkAiStatusTip, @NonNull AiAvatarView viewTalkAiAvatar) {
    // Fields are final and set once here, and the constructor is private, so only bind can create
    // a holder after its checks.
    this.rootView = rootView;
    this.layoutTalkAiContent = layoutTalkAiContent;
    this.tvTalkAiAnswerContent = tvTalkAiAnswerContent;
    this.tvTalkAiStatusTip = tvTalkAiStatusTip;
    this.viewTalkAiAvatar = viewTalkAiAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTalkAiResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTalkAiResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since parent.addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_talk_ai_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTalkAiResponseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Check order decides which id is reported. If both the status tip and the avatar are missing,
    // only tv_talk_ai_status_tip is named, because the avatar lookup is never reached.
    missingId: {
      id = R.id.layout_talk_ai_content;
      LinearLayout layoutTalkAiContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutTalkAiContent == null) {
        break missingId;
      }

      id = R.id.tv_talk_ai_answer_content;
      FlowTypeTextView tvTalkAiAnswerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkAiAnswerContent == null) {
        break missingId;
      }

      id = R.id.tv_talk_ai_status_tip;
      TextView tvTalkAiStatusTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkAiStatusTip == null) {
        break missingId;
      }

      id = R.id.view_talk_ai_avatar;
      AiAvatarView viewTalkAiAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewTalkAiAvatar == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other root
      // type throws ClassCastException.
      return new ItemTalkAiResponseBinding((ConstraintLayout) rootView, layoutTalkAiContent,
          tvTalkAiAnswerContent, tvTalkAiStatusTip, viewTalkAiAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
