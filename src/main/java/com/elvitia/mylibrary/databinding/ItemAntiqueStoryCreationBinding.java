/*
 * Binds a layout with a shadow view, an image, a RecyclerView and three text views into typed
 * final fields. The inflate overloads create the view tree and forward it to bind, which checks
 * the six children in the order they are declared. The first missing child ends the build with a
 * NullPointerException that carries its resource name; otherwise the binding is built around the
 * ConstraintLayout root.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mylibrary.R;

public final class ItemAntiqueStoryCreationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is declared as View, so iv_shadow only has to be found and no class check applies
   * to it.
   */
  @NonNull
  public final View ivShadow;

  @NonNull
  public final ImageView ivTitleAi;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvTitle;

  private ItemAntiqueStoryCreationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ivShadow, @NonNull ImageView ivTitleAi, @NonNull RecyclerView rvList,
      @NonNull TextView tvDesc, @NonNull TextView tvPublish, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivShadow = ivShadow;
    this.ivTitleAi = ivTitleAi;
    this.rvList = rvList;
    this.tvDesc = tvDesc;
    this.tvPublish = tvPublish;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAntiqueStoryCreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAntiqueStoryCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout parameters here, and attaching is left to
    // addView, which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_antique_story_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAntiqueStoryCreationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // When every view is present, the block ends in the return. If tv_publish alone is absent, the
    // first four lookups pass, id becomes R.id.tv_publish, and the message names that view.
    missingId: {
      id = R.id.iv_shadow;
      View ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.iv_title_ai;
      ImageView ivTitleAi = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleAi == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all six lookups have
      // succeeded.
      return new ItemAntiqueStoryCreationBinding((ConstraintLayout) rootView, ivShadow, ivTitleAi,
          rvList, tvDesc, tvPublish, tvTitle);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
