/*
 * Binds the item_header_plan_hot_rank layout: a ConstraintLayout root, also exposed as clRank,
 * holding a HorizontalRecyclerView, a LinearLayout and four TextViews. bind fetches the six
 * children by id in a fixed order, stops at the first one absent and throws with its resource
 * name. Only when all are found does it build the binding. inflate creates the view and routes it
 * through bind, and getRoot returns the root for the caller to place.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.activity.HorizontalRecyclerView;
import com.elvitia.mylibrary.R;

public final class ItemHeaderPlanHotRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRank;

  @NonNull
  public final HorizontalRecyclerView rvRank;

  @NonNull
  public final LinearLayout tvAllRank;

  @NonNull
  public final TextView tvForumTopicPublish;

  @NonNull
  public final TextView tvRankTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTextAll;

  private ItemHeaderPlanHotRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRank, @NonNull HorizontalRecyclerView rvRank,
      @NonNull LinearLayout tvAllRank, @NonNull TextView tvForumTopicPublish,
      @NonNull TextView tvRankTitle, @NonNull TextView tvSubtitle, @NonNull TextView tvTextAll) {
    this.rootView = rootView;
    this.clRank = clRank;
    this.rvRank = rvRank;
    this.tvAllRank = tvAllRank;
    this.tvForumTopicPublish = tvForumTopicPublish;
    this.tvRankTitle = tvRankTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTextAll = tvTextAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderPlanHotRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderPlanHotRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only yields layout params for that parent. The addView below then
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_header_plan_hot_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderPlanHotRankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that was not found.
    int id;
    missingId: {
      // clRank needs no lookup because it is the root view itself, so getRoot and clRank always
      // return the same object. A root of another type fails this cast before any id is checked.
      ConstraintLayout clRank = (ConstraintLayout) rootView;

      // Lookups run in this order, so when several children are absent the exception reports the
      // earliest one.
      id = R.id.rv_rank;
      HorizontalRecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.tv_all_rank;
      LinearLayout tvAllRank = ViewBindings.findChildViewById(rootView, id);
      if (tvAllRank == null) {
        break missingId;
      }

      id = R.id.tv_forum_topic_publish;
      TextView tvForumTopicPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvForumTopicPublish == null) {
        break missingId;
      }

      id = R.id.tv_rank_title;
      TextView tvRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_text_all;
      TextView tvTextAll = ViewBindings.findChildViewById(rootView, id);
      if (tvTextAll == null) {
        break missingId;
      }

      return new ItemHeaderPlanHotRankBinding((ConstraintLayout) rootView, clRank, rvRank, tvAllRank,
          tvForumTopicPublish, tvRankTitle, tvSubtitle, tvTextAll);
    }
    // id holds the last id tried. For example, if rv_rank and tv_all_rank are found but
    // tv_forum_topic_publish is not, the message names R.id.tv_forum_topic_publish and the
    // remaining three ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
