/*
 * Gives typed access to fragment_my_publish, whose root is a SmartRefreshLayout holding a
 * CustomRefreshHeader, a RecyclerView and an EmptyView. inflate creates the root and calls bind.
 * bind finds the header, exposes the root as refreshLayoutMain, then finds the list and empty
 * view, stopping at the first missing id with a NullPointerException.
 */
package com.cyvenor.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.ui.customview.EmptyView;
import com.cyvenor.basecore.ui.refresh.CustomRefreshHeader;
import com.cyvenor.mainforum.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMyPublishBinding implements ViewBinding {
  /**
   * Also stored as refreshLayoutMain, so both fields point at the same SmartRefreshLayout.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final CustomRefreshHeader classics;

  @NonNull
  public final SmartRefreshLayout refreshLayoutMain;

  @NonNull
  public final RecyclerView rvMyPublishContent;

  @NonNull
  public final EmptyView vEmpty;

  private FragmentMyPublishBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull CustomRefreshHeader classics, @NonNull SmartRefreshLayout refreshLayoutMain,
      @NonNull RecyclerView rvMyPublishContent, @NonNull EmptyView vEmpty) {
    this.rootView = rootView;
    this.classics = classics;
    this.refreshLayoutMain = refreshLayoutMain;
    this.rvMyPublishContent = rvMyPublishContent;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root; parent only supplies its
    // layout params.
    View root = inflater.inflate(R.layout.fragment_my_publish, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPublishBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // classics is looked up before the root is cast, so a missing classics id is reported even
      // when the root has the wrong type.
      id = R.id.classics;
      CustomRefreshHeader classics = rootView.findViewById(id);
      if (classics == null) {
        break missingId;
      }

      // A root that is not a SmartRefreshLayout throws ClassCastException here, but only after
      // classics was found.
      SmartRefreshLayout refreshLayoutMain = (SmartRefreshLayout) rootView;

      id = R.id.rv_my_publish_content;
      // If both rv_my_publish_content and v_empty are missing, only rv_my_publish_content is
      // named, because it is checked first.
      RecyclerView rvMyPublishContent = rootView.findViewById(id);
      if (rvMyPublishContent == null) {
        break missingId;
      }

      id = R.id.v_empty;
      EmptyView vEmpty = rootView.findViewById(id);
      if (vEmpty == null) {
        break missingId;
      }

      // The root is cast once more and passed as both rootView and refreshLayoutMain.
      return new FragmentMyPublishBinding((SmartRefreshLayout) rootView, classics,
          refreshLayoutMain, rvMyPublishContent, vEmpty);
    }
    // Reached only through a break; the int id becomes its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
