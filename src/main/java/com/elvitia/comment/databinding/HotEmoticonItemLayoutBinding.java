/*
 * Gives typed access to hot_emoticon_item_layout, a LinearLayout root with an ImageView whose id
 * is emoticon_iv. Each inflate overload ends in bind, which resolves that ImageView once. If it is
 * missing, bind throws NullPointerException with the id's resource name, so getRoot and emoticonIv
 * are never null on a built binding.
 */
package com.elvitia.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.comment.R;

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
    // Builds a detached root with no parent, so XML layout params that depend on a parent are not
    // applied; the caller must add the view to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotEmoticonItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hot_emoticon_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotEmoticonItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break reports the missing view.
    int id;
    missingId: {
      id = R.id.emoticon_iv;
      ImageView emoticonIv = ViewBindings.findChildViewById(rootView, id);
      if (emoticonIv == null) {
        break missingId;
      }

      return new HotEmoticonItemLayoutBinding((LinearLayout) rootView, emoticonIv);
    }
    // Runs only after a break; id still holds R.id.emoticon_iv, whose full resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
