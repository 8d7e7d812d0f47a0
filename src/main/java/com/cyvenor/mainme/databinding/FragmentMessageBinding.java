/*
 * Binds the message fragment layout: a FrameLayout root with a view under R.id.rv and an EmptyView
 * under R.id.v_empty. inflate creates the tree from R.layout.fragment_message and hands it to
 * bind, which checks rv then v_empty and throws a NullPointerException naming whichever is absent
 * first.
 */
package com.cyvenor.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.ui.customview.EmptyView;
import com.cyvenor.mainme.R;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final EmptyView vEmpty;

  private FragmentMessageBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rv,
      @NonNull EmptyView vEmpty) {
    this.rootView = rootView;
    this.rv = rv;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    // addView is called on parent only when attachToParent is true, so a null parent is allowed
    // only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.v_empty;
      EmptyView vEmpty = rootView.findViewById(id);
      if (vEmpty == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups pass, so a wrong root type shows as
      // ClassCastException, not as a missing view.
      return new FragmentMessageBinding((FrameLayout) rootView, rv, vEmpty);
    }
    // The resource name is looked up only on this failing path, so successful binds do no name
    // lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
