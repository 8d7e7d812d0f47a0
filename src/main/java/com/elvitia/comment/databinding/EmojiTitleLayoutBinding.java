/*
 * Wraps the emoji_title_layout view tree in a binding whose title field is the required TextView
 * under a LinearLayout root. Callers either inflate the resource or hand an existing root to bind,
 * and both paths end in the same check for the title ID.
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

public final class EmojiTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private EmojiTitleLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: no parent, and the root is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling with attachToParent true and a null parent fails at addView, so attaching needs a
    // parent.
    View root = inflater.inflate(R.layout.emoji_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only this one child is required, so the labeled block has a single exit to the throw.
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      // Casting rootView assumes the layout declares a LinearLayout root; a different root type
      // throws ClassCastException.
      return new EmojiTitleLayoutBinding((LinearLayout) rootView, title);
    }
    // The resource name, not the raw int, goes into the message so the missing view can be found
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
