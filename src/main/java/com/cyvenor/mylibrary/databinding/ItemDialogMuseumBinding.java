/*
 * Binds item_dialog_museum, whose root is itself the single TextView, so the binding exposes that
 * one view under two names. inflate funnels into bind, which needs no id lookup.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.mylibrary.R;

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
    // No child search happens here, so this null check is the only early failure. A non-null view
    // that is not a TextView instead fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvMuseum = (TextView) rootView;

    // rootView and tvMuseum end up as the same object.
    return new ItemDialogMuseumBinding((TextView) rootView, tvMuseum);
  }
}
