/*
 * Wraps an inflated item_feed_me_video_root layout: a ConstraintLayout root with two FrameLayouts,
 * a LinearLayout and three TextViews reachable as final fields. Callers get an instance from
 * either inflate overload or from bind on an existing view, and inflate always ends in bind, so
 * both paths check the same six ids. bind looks the views up in field order and throws when one is
 * absent, so a returned binding never holds a null field. The fields and ids match
 * ItemFeedVideoRootBinding; only the layout resource differs.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mainforum.R;

public final class ItemFeedMeVideoRootBinding implements ViewBinding {
  /**
   * getRoot returns this; it is the same view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomGuideContainer;

  @NonNull
  public final FrameLayout frContent;

  @NonNull
  public final LinearLayout llBottomStatus;

  @NonNull
  public final TextView tvForumReviewStatus;

  @NonNull
  public final TextView tvPlayNum;

  @NonNull
  public final TextView tvRootTitle;

  private ItemFeedMeVideoRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomGuideContainer, @NonNull FrameLayout frContent,
      @NonNull LinearLayout llBottomStatus, @NonNull TextView tvForumReviewStatus,
      @NonNull TextView tvPlayNum, @NonNull TextView tvRootTitle) {
    this.rootView = rootView;
    this.bottomGuideContainer = bottomGuideContainer;
    this.frContent = frContent;
    this.llBottomStatus = llBottomStatus;
    this.tvForumReviewStatus = tvForumReviewStatus;
    this.tvPlayNum = tvPlayNum;
    this.tvRootTitle = tvRootTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedMeVideoRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedMeVideoRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given; the addView below attaches only if
    // requested, and it requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.item_feed_me_video_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedMeVideoRootBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a check breaks out, id is the one that failed.
    // If tv_play_num is absent, for example, tv_root_title is never looked up and the error names
    // tv_play_num.
    missingId: {
      id = R.id.bottom_guide_container;
      FrameLayout bottomGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideContainer == null) {
        break missingId;
      }

      id = R.id.fr_content;
      FrameLayout frContent = ViewBindings.findChildViewById(rootView, id);
      if (frContent == null) {
        break missingId;
      }

      id = R.id.ll_bottom_status;
      LinearLayout llBottomStatus = ViewBindings.findChildViewById(rootView, id);
      if (llBottomStatus == null) {
        break missingId;
      }

      id = R.id.tv_forum_review_status;
      TextView tvForumReviewStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvForumReviewStatus == null) {
        break missingId;
      }

      id = R.id.tv_play_num;
      TextView tvPlayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayNum == null) {
        break missingId;
      }

      id = R.id.tv_root_title;
      TextView tvRootTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRootTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new ItemFeedMeVideoRootBinding((ConstraintLayout) rootView, bottomGuideContainer,
          frContent, llBottomStatus, tvForumReviewStatus, tvPlayNum, tvRootTitle);
    }
    // getResourceName turns the failing integer id into its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
