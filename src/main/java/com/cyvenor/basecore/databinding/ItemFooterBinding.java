/*
 * Wraps the item_footer layout, whose root is a single TextView that serves both as getRoot and as
 * tvNoMore; inflate hands the root to bind, which looks nothing up.
 */
package com.cyvenor.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.R;

public final class ItemFooterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvNoMore;

  private ItemFooterBinding(@NonNull TextView rootView, @NonNull TextView tvNoMore) {
    this.rootView = rootView;
    this.tvNoMore = tvNoMore;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would yield a binding whose views
    // are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvNoMore is the root object itself; a root that is not a TextView throws ClassCastException
    // here.
    TextView tvNoMore = (TextView) rootView;

    return new ItemFooterBinding((TextView) rootView, tvNoMore);
  }
}
