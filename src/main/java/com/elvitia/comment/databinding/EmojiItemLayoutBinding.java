/*
 * Gives typed access to the emoji_item_layout view tree: inflate creates it from the resource, and
 * bind checks that the emoji_text TextView exists before wrapping it with the LinearLayout root.
 */
package com.elvitia.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.comment.R;

public final class EmojiItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emojiText;

  private EmojiItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView emojiText) {
    this.rootView = rootView;
    this.emojiText = emojiText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; addView below appends the root as
    // the parent's last child.
    View root = inflater.inflate(R.layout.emoji_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null result sends control to the throw rather than building a binding with a missing
      // field.
      TextView emojiText = ViewBindings.findChildViewById(rootView, R.id.emoji_text);
      if (emojiText == null) {
        id = R.id.emoji_text;
        break missingId;
      }
      return new EmojiItemLayoutBinding((LinearLayout) rootView, emojiText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
