package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.widget.RationalLayout;
import com.elvitia.mylibrary.R;
import com.elvitia.story.layer.AntiqueStoryVideoControlLayout;
import com.elvitia.story.layer.AntiqueStoryVideoPlayerLayout;

public final class ItemAntiqueStoryVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind fills both from the root itself, not from an ID
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AntiqueStoryVideoControlLayout coFeedVideoControlLayout;

  @NonNull
  public final AntiqueStoryVideoPlayerLayout coFeedVideoPlayerLayout;

  @NonNull
  public final View ivShadow;

  @NonNull
  public final ItemAntiqueStoryBottomBinding llBottom;

  @NonNull
  public final RationalLayout rationalLayout;

  @NonNull
  public final TextView tvTitle;

  private ItemAntiqueStoryVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot,
      @NonNull AntiqueStoryVideoControlLayout coFeedVideoControlLayout,
      @NonNull AntiqueStoryVideoPlayerLayout coFeedVideoPlayerLayout, @NonNull View ivShadow,
      @NonNull ItemAntiqueStoryBottomBinding llBottom, @NonNull RationalLayout rationalLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.coFeedVideoControlLayout = coFeedVideoControlLayout;
    this.coFeedVideoPlayerLayout = coFeedVideoPlayerLayout;
    this.ivShadow = ivShadow;
    this.llBottom = llBottom;
    this.rationalLayout = rationalLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAntiqueStoryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAntiqueStoryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; a non-null parent still supplies root's layout
    // params, and addView below attaches when asked.
    View root = inflater.inflate(R.layout.item_antique_story_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAntiqueStoryVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clRoot is the root view itself, cast before any lookup, so a root of another type throws
      // ClassCastException before any missing-ID check.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.co_feed_video_control_layout;
      AntiqueStoryVideoControlLayout coFeedVideoControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (coFeedVideoControlLayout == null) {
        break missingId;
      }

      id = R.id.co_feed_video_player_layout;
      AntiqueStoryVideoPlayerLayout coFeedVideoPlayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (coFeedVideoPlayerLayout == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      View ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      // Found as a plain View first so that a null can be caught here; only then is it handed to
      // the nested binding's bind.
      View llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }
      ItemAntiqueStoryBottomBinding llBottom = ItemAntiqueStoryBottomBinding.bind(llBottomView);

      id = R.id.rational_layout;
      RationalLayout rationalLayout = ViewBindings.findChildViewById(rootView, id);
      if (rationalLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemAntiqueStoryVideoBinding((ConstraintLayout) rootView, clRoot,
          coFeedVideoControlLayout, coFeedVideoPlayerLayout, ivShadow, llBottom, rationalLayout,
          tvTitle);
    }
    // If rational_layout is missing, the ll_bottom binding already built is dropped and the
    // message names rational_layout, because id was last set to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
