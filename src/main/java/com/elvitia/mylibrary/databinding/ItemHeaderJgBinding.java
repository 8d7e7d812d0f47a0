/*
 * Binds the item_header_jg layout, a single RecyclerView used as both root and rvJg. Views come
 * from inflate, which delegates to bind, or go to bind directly when they are already inflated.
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

public final class ItemHeaderJgBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvJg;

  private ItemHeaderJgBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvJg) {
    this.rootView = rootView;
    this.rvJg = rvJg;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderJgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderJgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the view is added to parent after inflation, so parent must not be
    // null in that case. Otherwise parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_header_jg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderJgBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is the list itself, so any other root type throws ClassCastException here.
    RecyclerView rvJg = (RecyclerView) rootView;

    return new ItemHeaderJgBinding((RecyclerView) rootView, rvJg);
  }
}
