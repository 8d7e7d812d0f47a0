/*
 * Gives typed access to fragment_forum_image, a FrameLayout root that holds an
 * ExposureRecyclerview, a SmartRefreshLayout, an EmptyView and a FrameLayout with the id
 * view_forum_publish. The root is exposed twice, privately through getRoot and publicly as frRoot.
 * The other four views come from findViewById in bind. inflate only creates and optionally
 * attaches the root, and bind is the single place where every id is checked, throwing on the first
 * one that is absent.
 */
package com.cyvenor.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.ui.customview.EmptyView;
import com.cyvenor.main_forum.image.ui.ExposureRecyclerview;
import com.cyvenor.mainforum.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentForumImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind fills it from the root itself rather than by id.
   */
  @NonNull
  public final FrameLayout frRoot;

  @NonNull
  public final ExposureRecyclerview rvForumListContent;

  @NonNull
  public final SmartRefreshLayout srlForumListContent;

  @NonNull
  public final EmptyView vEmpty;

  @NonNull
  public final FrameLayout viewForumPublish;

  private FragmentForumImageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frRoot,
      @NonNull ExposureRecyclerview rvForumListContent,
      @NonNull SmartRefreshLayout srlForumListContent, @NonNull EmptyView vEmpty,
      @NonNull FrameLayout viewForumPublish) {
    this.rootView = rootView;
    this.frRoot = frRoot;
    this.rvForumListContent = rvForumListContent;
    this.srlForumListContent = srlForumListContent;
    this.vEmpty = vEmpty;
    this.viewForumPublish = viewForumPublish;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root and parent only gives it
    // layout params.
    View root = inflater.inflate(R.layout.fragment_forum_image, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Casting first means a root that is not a FrameLayout fails with ClassCastException before
      // any lookup runs.
      FrameLayout frRoot = (FrameLayout) rootView;

      id = R.id.rv_forum_list_content;
      // Ids are checked in the order list, refresh layout, empty view, publish container; for
      // example, if both v_empty and view_forum_publish are missing, the message names v_empty.
      ExposureRecyclerview rvForumListContent = rootView.findViewById(id);
      if (rvForumListContent == null) {
        break missingId;
      }

      id = R.id.srl_forum_list_content;
      SmartRefreshLayout srlForumListContent = rootView.findViewById(id);
      if (srlForumListContent == null) {
        break missingId;
      }

      id = R.id.v_empty;
      // R.id.v_empty is the same constant that the other bindings in this package use, but the
      // search stays inside this rootView, so it finds this layout's view.
      EmptyView vEmpty = rootView.findViewById(id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.view_forum_publish;
      FrameLayout viewForumPublish = rootView.findViewById(id);
      if (viewForumPublish == null) {
        break missingId;
      }

      // rootView is passed as both the private root and frRoot.
      return new FragmentForumImageBinding((FrameLayout) rootView, frRoot, rvForumListContent,
          srlForumListContent, vEmpty, viewForumPublish);
    }
    // Reached only by a break; the id becomes its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
