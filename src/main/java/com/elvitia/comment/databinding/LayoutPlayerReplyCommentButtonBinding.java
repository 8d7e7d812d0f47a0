/*
 * Binds the reply-button layout, an ImageView and a TextView under a LinearLayout root. inflate
 * builds the tree and hands the root to bind, which looks up both views and throws if either is
 * absent.
 */
package com.elvitia.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.comment.R;

public final class LayoutPlayerReplyCommentButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView replyButton;

  private LayoutPlayerReplyCommentButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatar, @NonNull TextView replyButton) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.replyButton = replyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerReplyCommentButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater creates no layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerReplyCommentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it here rather
    // than by the inflater.
    View root = inflater.inflate(R.layout.layout_player_reply_comment_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerReplyCommentButtonBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // avatar is searched before reply_button, so if both are missing the message names avatar.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.reply_button;
      TextView replyButton = ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
        break missingId;
      }

      // ClassCastException follows if the root is not a LinearLayout, even when both children were
      // found.
      return new LayoutPlayerReplyCommentButtonBinding((LinearLayout) rootView, avatar,
          replyButton);
    }
    // The message text is the resource name of whichever id was being searched when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
