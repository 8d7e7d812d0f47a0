/*
 * Binds the fragment_forum_image layout: a FrameLayout root holding a refresh layout, an
 * ExposureRecyclerview list, an EmptyView and a second FrameLayout. The inflate overloads create
 * the view tree and delegate to bind. bind checks four child ids in sequence and reports the first
 * that is missing through the message of a NullPointerException. Callers reach every view through
 * the public final fields, and through getRoot for the root.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.EmptyView;
import com.elvitia.main_forum.image.ui.ExposureRecyclerview;
import com.elvitia.mainforum.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentForumImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, because bind fills both from the one argument. getRoot()
   * and frRoot therefore return one FrameLayout.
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
    // The parent is used only for layout params here. Attaching is left to the addView call, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_forum_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumImageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a FrameLayout fails with
      // ClassCastException before any missing id could be reported.
      FrameLayout frRoot = (FrameLayout) rootView;

      // Lookups run list, refresh layout, empty view, publish container. For example, if the first
      // two are found but v_empty is absent, id holds R.id.v_empty when the block is left, and the
      // message names v_empty.
      id = R.id.rv_forum_list_content;
      ExposureRecyclerview rvForumListContent = ViewBindings.findChildViewById(rootView, id);
      if (rvForumListContent == null) {
        break missingId;
      }

      id = R.id.srl_forum_list_content;
      SmartRefreshLayout srlForumListContent = ViewBindings.findChildViewById(rootView, id);
      if (srlForumListContent == null) {
        break missingId;
      }

      id = R.id.v_empty;
      EmptyView vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.view_forum_publish;
      FrameLayout viewForumPublish = ViewBindings.findChildViewById(rootView, id);
      if (viewForumPublish == null) {
        break missingId;
      }

      return new FragmentForumImageBinding((FrameLayout) rootView, frRoot, rvForumListContent,
          srlForumListContent, vEmpty, viewForumPublish);
    }
    // Only reached through a break, so id always holds the resource id of the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
