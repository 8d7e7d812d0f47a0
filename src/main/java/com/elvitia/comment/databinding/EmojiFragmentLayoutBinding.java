/*
 * Turns the emoji_fragment_layout view tree, a LinearLayout root, into a binding with a typed
 * NestRecyclerView field. Both inflate overloads build the tree and pass it to bind. bind either
 * returns a binding with the recycler found, or throws naming the missing ID.
 */
package com.elvitia.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.comment.R;
import com.elvitia.comment.widget.NestRecyclerView;

public final class EmojiFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestRecyclerView emojiRecycler;

  private EmojiFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NestRecyclerView emojiRecycler) {
    this.rootView = rootView;
    this.emojiRecycler = emojiRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params until some
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent while this method decides about adding; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.emoji_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the single throw below, while success returns from inside the
    // block.
    missingId: {
      NestRecyclerView emojiRecycler = ViewBindings.findChildViewById(rootView, R.id.emoji_recycler);
      if (emojiRecycler == null) {
        id = R.id.emoji_recycler;
        break missingId;
      }
      // The cast expects the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new EmojiFragmentLayoutBinding((LinearLayout) rootView, emojiRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
