/*
 * Binds the views of the forum drafts screen layout to typed fields, so callers reach them without
 * repeated lookups. Callers get an instance from inflate, which builds the view tree and hands it
 * to bind, or they call bind directly on an existing tree. bind looks up each required child by id
 * and either returns a fully populated object or throws. The instance holds no state beyond these
 * final view references.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.EmptyView;
import com.elvitia.main_forum.image.ui.ExposureRecyclerview;
import com.elvitia.mainforum.R;

/**
 * Every public field is non-null once an instance exists, because bind calls the constructor only
 * after all nine lookups have returned a view.
 */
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
  public final ExposureRecyclerview rvForumDraftsList;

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

  private ActivityForumDraftsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivForumSelectAll, @NonNull Layer layerDraftSelectAll,
      @NonNull ExposureRecyclerview rvForumDraftsList, @NonNull TextView tvDraftCommit,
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
    // Inflates with no parent, so the root takes no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the layout root itself is returned, not the
    // parent; the parent is still passed so the root's layout params come from it, and attaching
    // is done by hand just below. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_forum_drafts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForumDraftsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so when a break leaves this labeled block,
    // id names the first missing view in lookup order; for example, if iv_back is found but
    // iv_forum_select_all is not, the exception names iv_forum_select_all.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_forum_select_all;
      ImageView ivForumSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivForumSelectAll == null) {
        break missingId;
      }

      id = R.id.layer_draft_select_all;
      Layer layerDraftSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (layerDraftSelectAll == null) {
        break missingId;
      }

      id = R.id.rv_forum_drafts_list;
      ExposureRecyclerview rvForumDraftsList = ViewBindings.findChildViewById(rootView, id);
      if (rvForumDraftsList == null) {
        break missingId;
      }

      id = R.id.tv_draft_commit;
      TextView tvDraftCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvDraftCommit == null) {
        break missingId;
      }

      id = R.id.tv_draft_edit;
      TextView tvDraftEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvDraftEdit == null) {
        break missingId;
      }

      id = R.id.tv_draft_select_all;
      TextView tvDraftSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvDraftSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_draft_tips;
      TextView tvDraftTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDraftTips == null) {
        break missingId;
      }

      id = R.id.v_empty;
      EmptyView vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root class fails
      // here with a ClassCastException instead of the missing-id error.
      return new ActivityForumDraftsBinding((ConstraintLayout) rootView, ivBack, ivForumSelectAll,
          layerDraftSelectAll, rvForumDraftsList, tvDraftCommit, tvDraftEdit, tvDraftSelectAll,
          tvDraftTips, vEmpty);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
