/*
 * Binds the dialog_all_museum layout, whose root view is itself the RecyclerView exposed as
 * tvMuseum. bind does no id lookup; it only checks for null and casts the given view. As a result,
 * rootView and tvMuseum always refer to the same object.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.mylibrary.R;

public final class DialogAllMuseumBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView tvMuseum;

  private DialogAllMuseumBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView tvMuseum) {
    this.rootView = rootView;
    this.tvMuseum = tvMuseum;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAllMuseumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAllMuseumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only supplies layout params. Attaching
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_all_museum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAllMuseumBinding bind(@NonNull View rootView) {
    // Checked explicitly because, with no lookup, the casts below would accept null without
    // failing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a RecyclerView.
    RecyclerView tvMuseum = (RecyclerView) rootView;

    return new DialogAllMuseumBinding((RecyclerView) rootView, tvMuseum);
  }
}
