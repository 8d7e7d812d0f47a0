/*
 * Turns the video_play_layer layout into one holder with twenty-five view fields. The layout is a
 * ConstraintLayout root holding player controls, a seek preview, author info and feed actions.
 * inflate loads the layout and passes its root to bind. bind runs twenty-four ID lookups in a
 * fixed order and takes the root itself as clMessageRoot. The first lookup that returns null stops
 * the sequence and throws with that view's resource name, so a holder exists only when every view
 * was found. Each lookup result is typed by the field it fills, including three custom view
 * classes from other packages.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.basecore.ui.customview.UserNameView;
import com.elvitia.main_forum.video.ui.FeedVideoExpandTextView;
import com.elvitia.mainforum.R;

public final class VideoPlayLayerBinding implements ViewBinding {
  /**
   * This is the same object as clMessageRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available without a cast; the same holds for
   * loading.
   */
  @NonNull
  public final View back;

  @NonNull
  public final ConstraintLayout clControlLayout;

  @NonNull
  public final ConstraintLayout clInfoLayout;

  /**
   * Not a child view: bind fills it with the root view itself.
   */
  @NonNull
  public final ConstraintLayout clMessageRoot;

  @NonNull
  public final FrameLayout flRemindContainer;

  @NonNull
  public final ImageView ivAddFollow;

  /**
   * bind expects the view with ID iv_forum_avatar to be of this custom image view class.
   */
  @NonNull
  public final RoundCornerImageView ivForumAvatar;

  @NonNull
  public final ImageView jbpPlayIcon;

  @NonNull
  public final LinearLayout llActivityJump;

  @NonNull
  public final View loading;

  @NonNull
  public final ConstraintLayout loadingContainer;

  /**
   * The view under preview_seek_container must be a LinearLayoutCompat or a subclass of it.
   */
  @NonNull
  public final LinearLayoutCompat previewSeekContainer;

  @NonNull
  public final TextView previewSeekCurPosTv;

  @NonNull
  public final TextView previewSeekDuration;

  @NonNull
  public final SeekBar seekBarFeed;

  @NonNull
  public final TextView tvActivityInfo;

  @NonNull
  public final TextView tvAuditing;

  @NonNull
  public final TextView tvFeedComment;

  @NonNull
  public final TextView tvFeedMore;

  @NonNull
  public final TextView tvFeedShare;

  @NonNull
  public final FeedVideoExpandTextView tvFeedVideoContent;

  @NonNull
  public final TextView tvFeedVideoTitle;

  @NonNull
  public final UserNameView tvForumUserName;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvVideoAiTips;

  /**
   * Private, so instances come only from bind, which has already checked every looked-up argument
   * for null.
   */
  private VideoPlayLayerBinding(@NonNull ConstraintLayout rootView, @NonNull View back,
      @NonNull ConstraintLayout clControlLayout, @NonNull ConstraintLayout clInfoLayout,
      @NonNull ConstraintLayout clMessageRoot, @NonNull FrameLayout flRemindContainer,
      @NonNull ImageView ivAddFollow, @NonNull RoundCornerImageView ivForumAvatar,
      @NonNull ImageView jbpPlayIcon, @NonNull LinearLayout llActivityJump, @NonNull View loading,
      @NonNull ConstraintLayout loadingContainer,
      @NonNull LinearLayoutCompat previewSeekContainer, @NonNull TextView previewSeekCurPosTv,
      @NonNull TextView previewSeekDuration, @NonNull SeekBar seekBarFeed,
      @NonNull TextView tvActivityInfo, @NonNull TextView tvAuditing,
      @NonNull TextView tvFeedComment, @NonNull TextView tvFeedMore, @NonNull TextView tvFeedShare,
      @NonNull FeedVideoExpandTextView tvFeedVideoContent, @NonNull TextView tvFeedVideoTitle,
      @NonNull UserNameView tvForumUserName, @NonNull TextView tvLike,
      @NonNull TextView tvVideoAiTips) {
    this.rootView = rootView;
    this.back = back;
    this.clControlLayout = clControlLayout;
    this.clInfoLayout = clInfoLayout;
    this.clMessageRoot = clMessageRoot;
    this.flRemindContainer = flRemindContainer;
    this.ivAddFollow = ivAddFollow;
    this.ivForumAvatar = ivForumAvatar;
    this.jbpPlayIcon = jbpPlayIcon;
    this.llActivityJump = llActivityJump;
    this.loading = loading;
    this.loadingContainer = loadingContainer;
    this.previewSeekContainer = previewSeekContainer;
    this.previewSeekCurPosTv = previewSeekCurPosTv;
    this.previewSeekDuration = previewSeekDuration;
    this.seekBarFeed = seekBarFeed;
    this.tvActivityInfo = tvActivityInfo;
    this.tvAuditing = tvAuditing;
    this.tvFeedComment = tvFeedComment;
    this.tvFeedMore = tvFeedMore;
    this.tvFeedShare = tvFeedShare;
    this.tvFeedVideoContent = tvFeedVideoContent;
    this.tvFeedVideoTitle = tvFeedVideoTitle;
    this.tvForumUserName = tvForumUserName;
    this.tvLike = tvLike;
    this.tvVideoAiTips = tvVideoAiTips;
  }

  /**
   * Narrows the return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so no parent supplies layout params for the inflated root.
   */
  @NonNull
  public static VideoPlayLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflated root. Adding it to the parent is done
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.video_play_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayLayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup, so on any break id names the view that was not found.
      // The order here fixes which missing view is reported first.
      id = R.id.back;
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cl_control_layout;
      ConstraintLayout clControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (clControlLayout == null) {
        break missingId;
      }

      id = R.id.cl_info_layout;
      ConstraintLayout clInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (clInfoLayout == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup, between the third and fourth lookups. A
      // root that is not a ConstraintLayout throws ClassCastException here, before the later views
      // are checked.
      ConstraintLayout clMessageRoot = (ConstraintLayout) rootView;

      id = R.id.fl_remind_container;
      FrameLayout flRemindContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRemindContainer == null) {
        break missingId;
      }

      id = R.id.iv_add_follow;
      ImageView ivAddFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFollow == null) {
        break missingId;
      }

      // The result type comes from the assignment. A view of another class under this ID therefore
      // throws ClassCastException here instead of leading to a null break.
      id = R.id.iv_forum_avatar;
      RoundCornerImageView ivForumAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivForumAvatar == null) {
        break missingId;
      }

      id = R.id.jbp_play_icon;
      ImageView jbpPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (jbpPlayIcon == null) {
        break missingId;
      }

      id = R.id.ll_activity_jump;
      LinearLayout llActivityJump = ViewBindings.findChildViewById(rootView, id);
      if (llActivityJump == null) {
        break missingId;
      }

      // loading and loadingContainer are separate IDs; loading is accepted as any View.
      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_container;
      ConstraintLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      // Starts the seek preview group: the container, the current position text and the duration
      // text are checked in that order.
      id = R.id.preview_seek_container;
      LinearLayoutCompat previewSeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewSeekContainer == null) {
        break missingId;
      }

      id = R.id.preview_seek_cur_pos_tv;
      TextView previewSeekCurPosTv = ViewBindings.findChildViewById(rootView, id);
      if (previewSeekCurPosTv == null) {
        break missingId;
      }

      id = R.id.preview_seek_duration;
      TextView previewSeekDuration = ViewBindings.findChildViewById(rootView, id);
      if (previewSeekDuration == null) {
        break missingId;
      }

      id = R.id.seek_bar_feed;
      SeekBar seekBarFeed = ViewBindings.findChildViewById(rootView, id);
      if (seekBarFeed == null) {
        break missingId;
      }

      id = R.id.tv_activity_info;
      TextView tvActivityInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityInfo == null) {
        break missingId;
      }

      id = R.id.tv_auditing;
      TextView tvAuditing = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditing == null) {
        break missingId;
      }

      id = R.id.tv_feed_comment;
      TextView tvFeedComment = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedComment == null) {
        break missingId;
      }

      id = R.id.tv_feed_more;
      TextView tvFeedMore = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedMore == null) {
        break missingId;
      }

      id = R.id.tv_feed_share;
      TextView tvFeedShare = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedShare == null) {
        break missingId;
      }

      // Another custom view class is expected here; the same type rule as for the avatar applies.
      id = R.id.tv_feed_video_content;
      FeedVideoExpandTextView tvFeedVideoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedVideoContent == null) {
        break missingId;
      }

      id = R.id.tv_feed_video_title;
      TextView tvFeedVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedVideoTitle == null) {
        break missingId;
      }

      // Also a custom view class; a view of another type under tv_forum_user_name throws
      // ClassCastException.
      id = R.id.tv_forum_user_name;
      UserNameView tvForumUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvForumUserName == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all twenty-four children were found.
      id = R.id.tv_video_ai_tips;
      TextView tvVideoAiTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoAiTips == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. The first argument and
      // clMessageRoot are the same root view.
      return new VideoPlayLayerBinding((ConstraintLayout) rootView, back, clControlLayout,
          clInfoLayout, clMessageRoot, flRemindContainer, ivAddFollow, ivForumAvatar, jbpPlayIcon,
          llActivityJump, loading, loadingContainer, previewSeekContainer, previewSeekCurPosTv,
          previewSeekDuration, seekBarFeed, tvActivityInfo, tvAuditing, tvFeedComment, tvFeedMore,
          tvFeedShare, tvFeedVideoContent, tvFeedVideoTitle, tvForumUserName, tvLike,
          tvVideoAiTips);
    }
    // Example: if tv_feed_share is missing, every earlier view was found and id equals
    // R.id.tv_feed_share. The exception text then ends with that ID's full resource name, and the
    // views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
