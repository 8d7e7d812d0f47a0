/*
 * Binds the follow/fans fragment layout, whose root is itself a SmartRefreshLayout. bind looks up
 * R.id.rv and the EmptyView under R.id.v_empty, and takes sfl from the root rather than by lookup,
 * so sfl and getRoot return the same object. inflate builds the tree from
 * R.layout.fragment_follow_fans and passes it to bind.
 */
package com.cyvenor.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.ui.customview.EmptyView;
import com.cyvenor.mainme.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentFollowFansBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout sfl;

  @NonNull
  public final EmptyView vEmpty;

  private FragmentFollowFansBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView rv, @NonNull SmartRefreshLayout sfl, @NonNull EmptyView vEmpty) {
    this.rootView = rootView;
    this.rv = rv;
    this.sfl = sfl;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_follow_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowFansBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is cast directly, so a root that is not a
      // SmartRefreshLayout throws ClassCastException before v_empty is ever checked.
      SmartRefreshLayout sfl = (SmartRefreshLayout) rootView;

      id = R.id.v_empty;
      EmptyView vEmpty = rootView.findViewById(id);
      if (vEmpty == null) {
        break missingId;
      }

      // The same root is cast again for the rootView field, so rootView and sfl share one
      // instance.
      return new FragmentFollowFansBinding((SmartRefreshLayout) rootView, rv, sfl, vEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
