package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mylibrary.R;

public final class ItemAntiqueStoryTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View ivShadow;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  private ItemAntiqueStoryTopicBinding(@NonNull ConstraintLayout rootView, @NonNull View ivShadow,
      @NonNull LinearLayout llMore, @NonNull RecyclerView rvList, @NonNull TextView tvTag,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivShadow = ivShadow;
    this.llMore = llMore;
    this.rvList = rvList;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAntiqueStoryTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAntiqueStoryTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given, so parent only shapes root's layout params
    // and the explicit addView decides attachment.
    View root = inflater.inflate(R.layout.item_antique_story_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAntiqueStoryTopicBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block, leaving id on the failing ID for the message built
    // after it.
    missingId: {
      id = R.id.iv_shadow;
      View ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching here means all five lookups were non-null; the root must also be a
      // ConstraintLayout or this cast throws.
      return new ItemAntiqueStoryTopicBinding((ConstraintLayout) rootView, ivShadow, llMore, rvList,
          tvTag, tvTitle);
    }
    // For example, if rv_list is absent, id equals R.id.rv_list and the message ends with that
    // ID's package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
