/*
 * Binds item_dialog_museum, whose whole layout is a single TextView. No child search is needed:
 * bind checks for null, casts the root, and stores the same TextView both as the root and as
 * tvMuseum.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitia.mylibrary.R;

public final class ItemDialogMuseumBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvMuseum;

  private ItemDialogMuseumBinding(@NonNull TextView rootView, @NonNull TextView tvMuseum) {
    this.rootView = rootView;
    this.tvMuseum = tvMuseum;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogMuseumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogMuseumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_museum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogMuseumBinding bind(@NonNull View rootView) {
    // Without this check, a null would pass both casts and be stored in the binding. Here it
    // throws with the message "rootView" instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView tvMuseum = (TextView) rootView;

    return new ItemDialogMuseumBinding((TextView) rootView, tvMuseum);
  }
}
