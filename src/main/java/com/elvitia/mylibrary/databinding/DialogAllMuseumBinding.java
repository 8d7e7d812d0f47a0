/*
 * Wraps the dialog_all_museum layout, whose root is itself the RecyclerView exposed as tvMuseum,
 * so no child lookup is needed. inflate builds the view and hands it to bind, which only checks
 * and casts the root.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elvitia.mylibrary.R;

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
    // Inflated detached; addView attaches it only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_all_museum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAllMuseumBinding bind(@NonNull View rootView) {
    // The explicit check runs despite @NonNull, so a null root fails here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; the cast throws ClassCastException for any root that is not a
    // RecyclerView.
    RecyclerView tvMuseum = (RecyclerView) rootView;

    return new DialogAllMuseumBinding((RecyclerView) rootView, tvMuseum);
  }
}
