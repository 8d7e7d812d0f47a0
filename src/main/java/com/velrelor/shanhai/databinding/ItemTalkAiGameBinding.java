/*
 * Binds item_talk_ai_game, a layout whose root is a single ImageView, so the root and ivGameBg are
 * the same view object.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrelor.shanhai.R;

public final class ItemTalkAiGameBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same object as rootView, so changing it through either field affects the one view.
   */
  @NonNull
  public final ImageView ivGameBg;

  private ItemTalkAiGameBinding(@NonNull ImageView rootView, @NonNull ImageView ivGameBg) {
    this.rootView = rootView;
    this.ivGameBg = ivGameBg;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTalkAiGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTalkAiGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_talk_ai_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTalkAiGameBinding bind(@NonNull View rootView) {
    // A null rootView would otherwise pass the cast below and yield a binding wrapping null, so it
    // fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the target view; the cast throws
    // ClassCastException if the root is not an ImageView.
    ImageView ivGameBg = (ImageView) rootView;

    return new ItemTalkAiGameBinding((ImageView) rootView, ivGameBg);
  }
}
