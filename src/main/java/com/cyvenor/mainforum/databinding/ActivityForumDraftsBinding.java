/*
 * Wraps the drafts screen layout so callers reach its back button, select-all controls, drafts
 * list, action texts, tips text and empty view as typed fields. inflate creates the view tree from
 * R.layout.activity_forum_drafts and hands it to bind. bind looks up every required child by ID
 * and builds the instance. A missing child stops binding with a NullPointerException naming that
 * ID. All fields are final and set once in the constructor.
 */
package com.cyvenor.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.ui.customview.EmptyView;
import com.cyvenor.mainforum.R;

public final class ActivityForumDraftsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivForumSelectAll;

  @NonNull
  public final Layer layerDraftSelectAll;

  @NonNull
  public final RecyclerView rvForumDraftsList;

  @NonNull
  public final TextView tvDraftCommit;

  @NonNull
  public final TextView tvDraftEdit;

  @NonNull
  public final TextView tvDraftSelectAll;

  @NonNull
  public final TextView tvDraftTips;

  @NonNull
  public final EmptyView vEmpty;

  /**
   * Private, so bind is the only way to build an instance, and every reference passed in has
   * already been checked non-null.
   */
  private ActivityForumDraftsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivForumSelectAll, @NonNull Layer layerDraftSelectAll,
      @NonNull RecyclerView rvForumDraftsList, @NonNull TextView tvDraftCommit,
      @NonNull TextView tvDraftEdit, @NonNull TextView tvDraftSelectAll,
      @NonNull TextView tvDraftTips, @NonNull EmptyView vEmpty) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivForumSelectAll = ivForumSelectAll;
    this.layerDraftSelectAll = layerDraftSelectAll;
    this.rvForumDraftsList = rvForumDraftsList;
    this.tvDraftCommit = tvDraftCommit;
    this.tvDraftEdit = tvDraftEdit;
    this.tvDraftSelectAll = tvDraftSelectAll;
    this.tvDraftTips = tvDraftTips;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForumDraftsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no LayoutParams from a container; use
    // the three-argument form when the view will sit inside one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build matching LayoutParams while
    // still returning the inflated root itself, which bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_forum_drafts, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForumDraftsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break out of this block leaves id holding
    // the first child not found; e.g. if iv_back exists but iv_forum_select_all does not, the
    // second check breaks with id = R.id.iv_forum_select_all.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_forum_select_all;
      ImageView ivForumSelectAll = (ImageView) rootView.findViewById(id);
      if (ivForumSelectAll == null) {
        break missingId;
      }

      id = R.id.layer_draft_select_all;
      Layer layerDraftSelectAll = (Layer) rootView.findViewById(id);
      if (layerDraftSelectAll == null) {
        break missingId;
      }

      id = R.id.rv_forum_drafts_list;
      RecyclerView rvForumDraftsList = (RecyclerView) rootView.findViewById(id);
      if (rvForumDraftsList == null) {
        break missingId;
      }

      id = R.id.tv_draft_commit;
      TextView tvDraftCommit = (TextView) rootView.findViewById(id);
      if (tvDraftCommit == null) {
        break missingId;
      }

      id = R.id.tv_draft_edit;
      TextView tvDraftEdit = (TextView) rootView.findViewById(id);
      if (tvDraftEdit == null) {
        break missingId;
      }

      id = R.id.tv_draft_select_all;
      TextView tvDraftSelectAll = (TextView) rootView.findViewById(id);
      if (tvDraftSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_draft_tips;
      TextView tvDraftTips = (TextView) rootView.findViewById(id);
      if (tvDraftTips == null) {
        break missingId;
      }

      id = R.id.v_empty;
      EmptyView vEmpty = (EmptyView) rootView.findViewById(id);
      if (vEmpty == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityForumDraftsBinding((ConstraintLayout) rootView, ivBack, ivForumSelectAll,
          layerDraftSelectAll, rvForumDraftsList, tvDraftCommit, tvDraftEdit, tvDraftSelectAll,
          tvDraftTips, vEmpty);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
