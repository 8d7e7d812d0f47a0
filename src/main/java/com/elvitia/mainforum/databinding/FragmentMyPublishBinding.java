/*
 * Binds the fragment_my_publish layout, whose root is a SmartRefreshLayout holding a
 * CustomRefreshHeader, an ExposureRecyclerview list and an EmptyView. The inflate overloads create
 * the tree and pass it to bind. bind resolves the header, casts the root, and then resolves the
 * list and empty view. It returns a binding only when all are present and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.EmptyView;
import com.elvitia.basecore.ui.refresh.CustomRefreshHeader;
import com.elvitia.main_forum.image.ui.ExposureRecyclerview;
import com.elvitia.mainforum.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMyPublishBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final CustomRefreshHeader classics;

  /**
   * Holds the same object as rootView, so refreshing through this field and through getRoot() acts
   * on one layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayoutMain;

  @NonNull
  public final ExposureRecyclerview rvMyPublishContent;

  @NonNull
  public final EmptyView vEmpty;

  private FragmentMyPublishBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull CustomRefreshHeader classics, @NonNull SmartRefreshLayout refreshLayoutMain,
      @NonNull ExposureRecyclerview rvMyPublishContent, @NonNull EmptyView vEmpty) {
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
    // The parent is used for layout params only. Attachment is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPublishBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // The header is looked up before the root is cast. A missing header is therefore reported
      // even when the root would also fail the cast.
      id = R.id.classics;
      CustomRefreshHeader classics = ViewBindings.findChildViewById(rootView, id);
      if (classics == null) {
        break missingId;
      }

      // This cast sits between lookups. With the header present and a root of another type, it
      // throws ClassCastException before the list or empty view are checked.
      SmartRefreshLayout refreshLayoutMain = (SmartRefreshLayout) rootView;

      id = R.id.rv_my_publish_content;
      ExposureRecyclerview rvMyPublishContent = ViewBindings.findChildViewById(rootView, id);
      if (rvMyPublishContent == null) {
        break missingId;
      }

      id = R.id.v_empty;
      EmptyView vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // Both the first argument and refreshLayoutMain are the same rootView object, passed once
      // for getRoot and once as a public field.
      return new FragmentMyPublishBinding((SmartRefreshLayout) rootView, classics,
          refreshLayoutMain, rvMyPublishContent, vEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
