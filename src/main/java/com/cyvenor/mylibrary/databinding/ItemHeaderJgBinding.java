/*
 * Binds item_header_jg, whose root is a RecyclerView, and exposes that root a second time as rvJg.
 * The inflate overloads pass through bind, which checks only that the view is non-null and of the
 * right class.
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
    // With attachToParent false, and with the single-argument overload where parent is null, the
    // returned binding's root is left unattached for the caller to add.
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

    // Same object as rootView; a root of any other class throws ClassCastException here.
    RecyclerView rvJg = (RecyclerView) rootView;

    return new ItemHeaderJgBinding((RecyclerView) rootView, rvJg);
  }
}
