/*
 * Binds an inflated item_feed_video_root layout, exposing the ConstraintLayout root and six child
 * views as final fields. The two inflate overloads create the tree, optionally attach it, and pass
 * it to bind. bind checks each required id in turn and throws if any is missing, so every field of
 * a returned instance is non-null. The field set and lookup order are the same as in
 * ItemFeedMeVideoRootBinding, which reads a different layout.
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

public final class ItemFeedVideoRootBinding implements ViewBinding {
  /**
   * getRoot returns this; bind sets it to its argument after casting.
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

  private ItemFeedVideoRootBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemFeedVideoRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedVideoRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; attaching is done by addView below, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_feed_video_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedVideoRootBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any missing view jump to the shared error path with id set to the
    // lookup that failed. For example, a layout lacking ll_bottom_status reports that name even if
    // later views are also missing.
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

      // Only reached once all six lookups succeeded; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new ItemFeedVideoRootBinding((ConstraintLayout) rootView, bottomGuideContainer,
          frContent, llBottomStatus, tvForumReviewStatus, tvPlayNum, tvRootTitle);
    }
    // The integer id is turned into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
