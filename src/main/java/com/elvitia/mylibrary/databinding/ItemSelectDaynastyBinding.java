/*
 * Binds a layout whose root view is itself the TextView. bind therefore does no child lookup, and
 * getRoot and tvName return the same object. Inflation goes through inflate into bind, as in the
 * other bindings.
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

public final class ItemSelectDaynastyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvName;

  private ItemSelectDaynastyBinding(@NonNull TextView rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectDaynastyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectDaynastyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_daynasty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectDaynastyBinding bind(@NonNull View rootView) {
    // There is no lookup whose null result could be reported, so a null root is rejected here with
    // its own message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvName is the root itself, so text set through tvName shows on the view returned by getRoot.
    // A root that is not a TextView makes this cast throw.
    TextView tvName = (TextView) rootView;

    return new ItemSelectDaynastyBinding((TextView) rootView, tvName);
  }
}
