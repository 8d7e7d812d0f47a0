/*
 * Gives typed access to the hot_emoticon_fragment_layout layout, whose LinearLayout root holds one
 * NestRecyclerView bound as rvList. The inflate overloads inflate the layout and pass the root to
 * bind. bind returns the binding only when rvList is found and otherwise throws
 * NullPointerException naming R.id.rvList.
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

public final class HotEmoticonFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestRecyclerView rvList;

  private HotEmoticonFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NestRecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotEmoticonFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotEmoticonFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attachToParent true requires a non-null parent, or
    // addView fails.
    View root = inflater.inflate(R.layout.hot_emoticon_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotEmoticonFragmentLayoutBinding bind(@NonNull View rootView) {
    // The id is stored first, so the error names the missing view.
    int id;
    missingId: {
      id = R.id.rvList;
      NestRecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // Reached only when rvList was found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new HotEmoticonFragmentLayoutBinding((LinearLayout) rootView, rvList);
    }
    // With a single lookup, id here is always R.id.rvList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
