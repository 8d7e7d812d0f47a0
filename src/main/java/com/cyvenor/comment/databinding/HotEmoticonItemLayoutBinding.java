/*
 * Gives typed access to the hot_emoticon_item_layout layout, a LinearLayout root containing one
 * ImageView bound as emoticonIv. The inflate overloads inflate the layout and hand the root to
 * bind. bind returns the binding when emoticonIv is found and otherwise throws
 * NullPointerException naming R.id.emoticon_iv.
 */
package com.cyvenor.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.comment.R;

public final class HotEmoticonItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emoticonIv;

  private HotEmoticonItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emoticonIv) {
    this.rootView = rootView;
    this.emoticonIv = emoticonIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotEmoticonItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotEmoticonItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching happens through addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.hot_emoticon_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotEmoticonItemLayoutBinding bind(@NonNull View rootView) {
    // The id is stored first, so the error names the missing view.
    int id;
    missingId: {
      id = R.id.emoticon_iv;
      ImageView emoticonIv = rootView.findViewById(id);
      if (emoticonIv == null) {
        break missingId;
      }

      // Reached only when emoticonIv was found; the root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new HotEmoticonItemLayoutBinding((LinearLayout) rootView, emoticonIv);
    }
    // With a single lookup, id here is always R.id.emoticon_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
