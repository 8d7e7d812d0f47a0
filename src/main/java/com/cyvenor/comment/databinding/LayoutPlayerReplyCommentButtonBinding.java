/*
 * Gives typed access to a LinearLayout-rooted layout that holds one ImageView and one TextView.
 * inflate creates the layout and hands the root to bind. bind finds both children by id and either
 * returns the binding or throws, naming the first id it could not find.
 */
package com.cyvenor.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.comment.R;

/**
 * Instances come only from bind, so both public fields are always non-null.
 */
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerReplyCommentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a non-null parent is required for addView; the root, not the
    // parent, is passed on to bind.
    View root = inflater.inflate(R.layout.layout_player_reply_comment_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerReplyCommentButtonBinding bind(@NonNull View rootView) {
    int id;
    // avatar is checked before reply_button, so if both are absent the message names avatar.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.reply_button;
      TextView replyButton = (TextView) rootView.findViewById(id);
      if (replyButton == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of any other type throws ClassCastException.
      return new LayoutPlayerReplyCommentButtonBinding((LinearLayout) rootView, avatar, replyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
