/*
 * Binds the inflated story screen layout to typed final fields, so callers reach its child views
 * without repeating id lookups. Both inflate overloads inflate the layout resource and pass the
 * root to bind. bind looks up each required child by id in a fixed order, wraps the footer child
 * in its own nested binding, and only then calls the private constructor. A missing child stops
 * the lookup at that point and throws an exception naming that id, so a returned binding has every
 * field set. The fields never change after construction.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.main_forum.story.StoryAudioPlayerLayout;
import com.elvitia.mainforum.R;

public final class ActivityAntiqueStoryBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the passed view to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StoryAudioPlayerLayout audioPlayerLayout;

  @NonNull
  public final FrameLayout bgAudioExpand;

  @NonNull
  public final FragmentContainerView fcForumCommentDetail;

  @NonNull
  public final FrameLayout flAudio;

  @NonNull
  public final FrameLayout flAudioExpand;

  /**
   * Holds a nested binding built from the footer child view, not the footer view itself.
   */
  @NonNull
  public final ItemForumDetailBotContentBinding forumDetailFooter;

  @NonNull
  public final ImageView ivAudioDefault;

  @NonNull
  public final ImageView ivAudioExpand;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final LinearLayout llTitle;

  private ActivityAntiqueStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull StoryAudioPlayerLayout audioPlayerLayout, @NonNull FrameLayout bgAudioExpand,
      @NonNull FragmentContainerView fcForumCommentDetail, @NonNull FrameLayout flAudio,
      @NonNull FrameLayout flAudioExpand, @NonNull ItemForumDetailBotContentBinding forumDetailFooter,
      @NonNull ImageView ivAudioDefault, @NonNull ImageView ivAudioExpand,
      @NonNull ImageView ivBack, @NonNull ImageView ivOption, @NonNull LinearLayout llTitle) {
    this.rootView = rootView;
    this.audioPlayerLayout = audioPlayerLayout;
    this.bgAudioExpand = bgAudioExpand;
    this.fcForumCommentDetail = fcForumCommentDetail;
    this.flAudio = flAudio;
    this.flAudioExpand = flAudioExpand;
    this.forumDetailFooter = forumDetailFooter;
    this.ivAudioDefault = ivAudioDefault;
    this.ivAudioExpand = ivAudioExpand;
    this.ivBack = ivBack;
    this.ivOption = ivOption;
    this.llTitle = llTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAntiqueStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAntiqueStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false so the inflated root itself comes back and can go to
    // bind; a given parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_antique_story, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAntiqueStoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below with id still holding
    // the id that failed, while success returns from inside. For example, if bg_audio_expand is
    // absent, audio_player_layout is found, id becomes bg_audio_expand, the break fires, and the
    // message names that resource.
    missingId: {
      id = R.id.audio_player_layout;
      // findChildViewById searches the root's descendants; its generic result is cast on
      // assignment, so a view with this id but another class throws ClassCastException instead of
      // yielding null.
      StoryAudioPlayerLayout audioPlayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerLayout == null) {
        break missingId;
      }

      id = R.id.bg_audio_expand;
      FrameLayout bgAudioExpand = ViewBindings.findChildViewById(rootView, id);
      if (bgAudioExpand == null) {
        break missingId;
      }

      id = R.id.fc_forum_comment_detail;
      FragmentContainerView fcForumCommentDetail = ViewBindings.findChildViewById(rootView, id);
      if (fcForumCommentDetail == null) {
        break missingId;
      }

      id = R.id.fl_audio;
      FrameLayout flAudio = ViewBindings.findChildViewById(rootView, id);
      if (flAudio == null) {
        break missingId;
      }

      id = R.id.fl_audio_expand;
      FrameLayout flAudioExpand = ViewBindings.findChildViewById(rootView, id);
      if (flAudioExpand == null) {
        break missingId;
      }

      id = R.id.forum_detail_footer;
      View forumDetailFooter = ViewBindings.findChildViewById(rootView, id);
      if (forumDetailFooter == null) {
        break missingId;
      }
      // The footer view is null-checked above before the nested binding is built from it.
      ItemForumDetailBotContentBinding binding_forumDetailFooter = ItemForumDetailBotContentBinding.bind(forumDetailFooter);

      id = R.id.iv_audio_default;
      ImageView ivAudioDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioDefault == null) {
        break missingId;
      }

      id = R.id.iv_audio_expand;
      ImageView ivAudioExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioExpand == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_option;
      ImageView ivOption = ViewBindings.findChildViewById(rootView, id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityAntiqueStoryBinding((ConstraintLayout) rootView, audioPlayerLayout,
          bgAudioExpand, fcForumCommentDetail, flAudio, flAudioExpand, binding_forumDetailFooter,
          ivAudioDefault, ivAudioExpand, ivBack, ivOption, llTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message, and this local shares the label's name without
    // clashing, since labels live in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
