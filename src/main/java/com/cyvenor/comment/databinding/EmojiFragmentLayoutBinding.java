/*
 * Wraps the inflated emoji fragment layout so callers reach its root LinearLayout and its
 * NestRecyclerView through fields instead of repeated lookups. Either inflate method loads the
 * layout and hands the view to bind, which resolves the child and builds the binding; bind can
 * also be called directly on a view inflated elsewhere.
 */
package com.cyvenor.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.comment.R;
import com.cyvenor.comment.widget.NestRecyclerView;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done by addView
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.emoji_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiFragmentLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID in id.
    int id;
    missingId: {
      NestRecyclerView emojiRecycler = rootView.findViewById(R.id.emoji_recycler);
      if (emojiRecycler == null) {
        id = R.id.emoji_recycler;
        break missingId;
      }
      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new EmojiFragmentLayoutBinding((LinearLayout) rootView, emojiRecycler);
    }
    // getResourceName turns the int ID into a package:id/name string, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
