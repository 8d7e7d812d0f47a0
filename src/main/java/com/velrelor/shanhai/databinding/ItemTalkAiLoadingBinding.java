/*
 * Holds typed references to the children of a chat row that shows a loading view beside an avatar.
 * Both inflate overloads build the item_talk_ai_loading tree and hand it to bind. bind looks up
 * each required child and only then creates the holder, so its fields are never null.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;
import com.velrelor.shanhai.interact.widget.AiAvatarView;
import com.velrelor.shanhai.interact.widget.TalkLoadingLayout;

public final class ItemTalkAiLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalkLoadingLayout tvTalkAiContent;

  @NonNull
  public final AiAvatarView viewTalkAiAvatar;

  private ItemTalkAiLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalkLoadingLayout tvTalkAiContent, @NonNull AiAvatarView viewTalkAiAvatar) {
    this.rootView = rootView;
    this.tvTalkAiContent = tvTalkAiContent;
    this.viewTalkAiAvatar = viewTalkAiAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTalkAiLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTalkAiLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply layout params, and attaching
    // happens afterwards. Because of that, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_talk_ai_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTalkAiLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_talk_ai_content;
      TalkLoadingLayout tvTalkAiContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkAiContent == null) {
        break missingId;
      }

      id = R.id.view_talk_ai_avatar;
      AiAvatarView viewTalkAiAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewTalkAiAvatar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemTalkAiLoadingBinding((ConstraintLayout) rootView, tvTalkAiContent,
          viewTalkAiAvatar);
    }
    // This is reached only by a break, so id is the first lookup that failed; with the content
    // view found but no avatar, the message names view_talk_ai_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
