/*
 * Gives typed access to the eight child views of the activity_playlist_detail layout under a
 * FrameLayout root, among them a SmartRefreshLayout, a PlaylistDetailRecyclerView and an
 * EmptyView. The inflate overloads build the view tree and hand its root to bind, while a root
 * built elsewhere can be passed to bind directly. bind resolves the ids in field order and either
 * returns a binding whose fields are all non-null or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.activity.PlaylistDetailRecyclerView;
import com.elvitia.basecore.ui.customview.EmptyView;
import com.elvitia.basecore.ui.customview.LikeView;
import com.elvitia.basecore.ui.view.ChangeColorButton;
import com.elvitia.mylibrary.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPlaylistDetailBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChangeColorButton btnLike;

  /**
   * Declared as ChangeColorButton rather than ImageView, so code moved from a screen where iv_back
   * is an ImageView must change its type to use this field.
   */
  @NonNull
  public final ChangeColorButton ivBack;

  /**
   * Typed LikeView while btn_like is a separate ChangeColorButton, so the layout holds two
   * distinct views for these two ids.
   */
  @NonNull
  public final LikeView ivLike;

  @NonNull
  public final ChangeColorButton ivShare;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final PlaylistDetailRecyclerView rv;

  /**
   * The refresh container is looked up independently of rv, so the binding does not depend on
   * which of the two is nested inside the other.
   */
  @NonNull
  public final SmartRefreshLayout srlForumListContent;

  @NonNull
  public final EmptyView vEmpty;

  private ActivityPlaylistDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ChangeColorButton btnLike, @NonNull ChangeColorButton ivBack,
      @NonNull LikeView ivLike, @NonNull ChangeColorButton ivShare, @NonNull LinearLayout llTop,
      @NonNull PlaylistDetailRecyclerView rv, @NonNull SmartRefreshLayout srlForumListContent,
      @NonNull EmptyView vEmpty) {
    this.rootView = rootView;
    this.btnLike = btnLike;
    this.ivBack = ivBack;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.llTop = llTop;
    this.rv = rv;
    this.srlForumListContent = srlForumListContent;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives no layout params from a container and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's FrameLayout root, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_playlist_detail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaylistDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_like;
      // If btn_like exists but is not a ChangeColorButton, this assignment throws
      // ClassCastException instead of reaching the missing-view error.
      ChangeColorButton btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ChangeColorButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_like;
      LikeView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ChangeColorButton ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rv;
      // The lookup only checks the id and declared type; nothing here sets an adapter or layout
      // manager on the list.
      PlaylistDetailRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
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

      // The cast requires the root element to be a FrameLayout, so changing the layout's root type
      // breaks here with ClassCastException.
      return new ActivityPlaylistDetailBinding((FrameLayout) rootView, btnLike, ivBack, ivLike,
          ivShare, llTop, rv, srlForumListContent, vEmpty);
    }
    // For a missing v_empty the message ends in id/v_empty, since getResourceName gives the full
    // name for the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
