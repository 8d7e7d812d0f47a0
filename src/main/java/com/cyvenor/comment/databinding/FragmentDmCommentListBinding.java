/*
 * Binds the comment list layout, exposing the children of its ConstraintLayout root as typed
 * fields: a RecyclerView for comments, a SmartRefreshLayout, a Group, several ImageViews, a
 * TextView and two containers. bind resolves the nine children in a fixed order and, at the first
 * absent one, throws a NullPointerException naming only that ID; otherwise all nine go to the
 * private constructor. The inflate overloads load the layout and call bind, which also accepts a
 * view inflated elsewhere.
 */
package com.cyvenor.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.comment.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentDmCommentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat commentBottomView;

  @NonNull
  public final FrameLayout flInputContainer;

  /**
   * A ConstraintLayout Group references other views by ID and applies its visibility and elevation
   * to them, so toggling this one view changes all of them.
   */
  @NonNull
  public final Group groupTopAndBottom;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final ImageView ivCommentAlbum;

  @NonNull
  public final ImageView ivCommentEmoji;

  @NonNull
  public final RecyclerView rvDmCommentList;

  @NonNull
  public final SmartRefreshLayout  srlCommentList;

  @NonNull
  public final TextView tvCommentCount;

  private FragmentDmCommentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat commentBottomView, @NonNull FrameLayout flInputContainer,
      @NonNull Group groupTopAndBottom, @NonNull ImageView ivCloseDialog,
      @NonNull ImageView ivCommentAlbum, @NonNull ImageView ivCommentEmoji,
      @NonNull RecyclerView rvDmCommentList, @NonNull SmartRefreshLayout srlCommentList,
      @NonNull TextView tvCommentCount) {
    this.rootView = rootView;
    this.commentBottomView = commentBottomView;
    this.flInputContainer = flInputContainer;
    this.groupTopAndBottom = groupTopAndBottom;
    this.ivCloseDialog = ivCloseDialog;
    this.ivCommentAlbum = ivCommentAlbum;
    this.ivCommentEmoji = ivCommentEmoji;
    this.rvDmCommentList = rvDmCommentList;
    this.srlCommentList = srlCommentList;
    this.tvCommentCount = tvCommentCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDmCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDmCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; because addView does the attaching, parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dm_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDmCommentListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID in id.
    int id;
    missingId: {
      // Lookups follow the constructor's argument order, so with both comment_bottom_view and
      // tv_comment_count absent only comment_bottom_view is reported.
      LinearLayoutCompat commentBottomView = rootView.findViewById(R.id.comment_bottom_view);
      if (commentBottomView == null) {
        id = R.id.comment_bottom_view;
        break missingId;
      }
      FrameLayout flInputContainer = rootView.findViewById(R.id.fl_input_container);
      if (flInputContainer == null) {
        id = R.id.fl_input_container;
        break missingId;
      }
      // findViewById matches the Group like any other view, since Group is itself a View in the
      // hierarchy.
      Group groupTopAndBottom = rootView.findViewById(R.id.group_top_and_bottom);
      if (groupTopAndBottom == null) {
        id = R.id.group_top_and_bottom;
        break missingId;
      }
      ImageView ivCloseDialog = rootView.findViewById(R.id.iv_close_dialog);
      if (ivCloseDialog == null) {
        id = R.id.iv_close_dialog;
        break missingId;
      }
      ImageView ivCommentAlbum = rootView.findViewById(R.id.iv_comment_album);
      if (ivCommentAlbum == null) {
        id = R.id.iv_comment_album;
        break missingId;
      }
      ImageView ivCommentEmoji = rootView.findViewById(R.id.iv_comment_emoji);
      if (ivCommentEmoji == null) {
        id = R.id.iv_comment_emoji;
        break missingId;
      }
      RecyclerView rvDmCommentList = rootView.findViewById(R.id.rv_dm_comment_list);
      if (rvDmCommentList == null) {
        id = R.id.rv_dm_comment_list;
        break missingId;
      }
      // The local is typed SmartRefreshLayout, so the view with ID srl_comment_list must be that
      // class or a subclass, or this assignment fails with ClassCastException.
      SmartRefreshLayout srlCommentList = rootView.findViewById(R.id.srl_comment_list);
      if (srlCommentList == null) {
        id = R.id.srl_comment_list;
        break missingId;
      }
      TextView tvCommentCount = rootView.findViewById(R.id.tv_comment_count);
      if (tvCommentCount == null) {
        id = R.id.tv_comment_count;
        break missingId;
      }
      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentDmCommentListBinding((ConstraintLayout) rootView, commentBottomView,
          flInputContainer, groupTopAndBottom, ivCloseDialog, ivCommentAlbum, ivCommentEmoji,
          rvDmCommentList, srlCommentList, tvCommentCount);
    }
    // The message carries the package:id/name form from getResourceName rather than the bare int
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
