/*
 * Binds the item_antique_label_label layout, a single TextView that serves both as the root and as
 * tvLabel, so the binding adds no children and performs no id lookups.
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

public final class ItemAntiqueLabelLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvLabel;

  private ItemAntiqueLabelLabelBinding(@NonNull TextView rootView, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAntiqueLabelLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAntiqueLabelLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the TextView itself because attachToRoot is false, and it is attached
    // afterwards only when asked.
    View root = inflater.inflate(R.layout.item_antique_label_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAntiqueLabelLabelBinding bind(@NonNull View rootView) {
    // A null view fails here with the plain message rootView; any non-TextView view fails at the
    // cast instead, with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvLabel = (TextView) rootView;

    return new ItemAntiqueLabelLabelBinding((TextView) rootView, tvLabel);
  }
}
