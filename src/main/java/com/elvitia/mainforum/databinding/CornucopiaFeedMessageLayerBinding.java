/*
 * Holds typed references to the views of the cornucopia_feed_message_layer layout, 24 public
 * fields in all, whose root is a ConstraintLayout. The inflate methods create that root and pass
 * it to bind, and bind can also take an existing root. bind looks up 23 children by id in a fixed
 * order and takes one more, clMessageRoot, straight from the root. The first id that cannot be
 * found ends the lookup with a NullPointerException that names that id. Once construction
 * succeeds, no field is null, and callers can use the fields without checks.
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

import com.elvitia.basecore.ui.customview.LikeView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.basecore.ui.customview.UserNameView;
import com.elvitia.main_forum.video.ui.FeedVideoExpandTextView;
import com.elvitia.mainforum.R;

public final class CornucopiaFeedMessageLayerBinding implements ViewBinding {
  /**
   * The same object as clMessageRoot. Both come from the view handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers need a cast for anything beyond View methods.
   */
  @NonNull
  public final View back;

  @NonNull
  public final ConstraintLayout clControlLayout;

  @NonNull
  public final ConstraintLayout clInfoLayout;

  /**
   * Not looked up: it is the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout clMessageRoot;

  @NonNull
  public final FrameLayout flRemindContainer;

  @NonNull
  public final ImageView ivAddFollow;

  /**
   * Custom view types here and below come back from the generic lookup and are cast when assigned.
   * If the layout puts a different class under that id, bind throws ClassCastException instead of
   * reporting a missing id.
   */
  @NonNull
  public final RoundCornerImageView ivForumAvatar;

  @NonNull
  public final ImageView jbpPlayIcon;

  @NonNull
  public final LinearLayout llActivityJump;

  /**
   * Plain View like back. Its widget class is left to the layout.
   */
  @NonNull
  public final View loading;

  @NonNull
  public final ConstraintLayout loadingContainer;

  /**
   * Declared as the AppCompat LinearLayoutCompat, not the framework LinearLayout, so the layout
   * must use that class under this id.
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
  public final TextView tvFeedComment;

  @NonNull
  public final LikeView tvFeedLike;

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
  public final TextView tvVideoAiTips;

  private CornucopiaFeedMessageLayerBinding(@NonNull ConstraintLayout rootView, @NonNull View back,
      @NonNull ConstraintLayout clControlLayout, @NonNull ConstraintLayout clInfoLayout,
      @NonNull ConstraintLayout clMessageRoot, @NonNull FrameLayout flRemindContainer,
      @NonNull ImageView ivAddFollow, @NonNull RoundCornerImageView ivForumAvatar,
      @NonNull ImageView jbpPlayIcon, @NonNull LinearLayout llActivityJump, @NonNull View loading,
      @NonNull ConstraintLayout loadingContainer,
      @NonNull LinearLayoutCompat previewSeekContainer, @NonNull TextView previewSeekCurPosTv,
      @NonNull TextView previewSeekDuration, @NonNull SeekBar seekBarFeed,
      @NonNull TextView tvActivityInfo, @NonNull TextView tvFeedComment,
      @NonNull LikeView tvFeedLike, @NonNull TextView tvFeedMore, @NonNull TextView tvFeedShare,
      @NonNull FeedVideoExpandTextView tvFeedVideoContent, @NonNull TextView tvFeedVideoTitle,
      @NonNull UserNameView tvForumUserName, @NonNull TextView tvVideoAiTips) {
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
    this.tvFeedComment = tvFeedComment;
    this.tvFeedLike = tvFeedLike;
    this.tvFeedMore = tvFeedMore;
    this.tvFeedShare = tvFeedShare;
    this.tvFeedVideoContent = tvFeedVideoContent;
    this.tvFeedVideoTitle = tvFeedVideoTitle;
    this.tvForumUserName = tvForumUserName;
    this.tvVideoAiTips = tvVideoAiTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CornucopiaFeedMessageLayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CornucopiaFeedMessageLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflater returns the layout root rather than the parent. The
    // parent still supplies layout params when it is non-null.
    View root = inflater.inflate(R.layout.cornucopia_feed_message_layer, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CornucopiaFeedMessageLayerBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Each null check breaks out of this labeled block, skipping the return and falling through to
    // the throw below.
    missingId: {
      id = R.id.back;
      // Lookups search beneath rootView by id. A null result means the inflated layout has no view
      // with that id.
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cl_control_layout;
      // The result type is inferred from the variable, so this line casts to ConstraintLayout with
      // no explicit cast written.
      ConstraintLayout clControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (clControlLayout == null) {
        break missingId;
      }

      id = R.id.cl_info_layout;
      ConstraintLayout clInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (clInfoLayout == null) {
        break missingId;
      }

      // No lookup and no id change. If a later lookup fails, id still names that later view, not
      // this one.
      ConstraintLayout clMessageRoot = (ConstraintLayout) rootView;

      // Order matters only for reporting. If, say, both fl_remind_container and tv_feed_more are
      // absent, the message names fl_remind_container, because it is checked first.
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

      id = R.id.tv_feed_comment;
      TextView tvFeedComment = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedComment == null) {
        break missingId;
      }

      id = R.id.tv_feed_like;
      // LikeView is a custom type, so the view under tv_feed_like must be a LikeView or a
      // subclass, or the implicit cast fails.
      LikeView tvFeedLike = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedLike == null) {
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

      id = R.id.tv_feed_video_content;
      // Same rule for FeedVideoExpandTextView under tv_feed_video_content.
      FeedVideoExpandTextView tvFeedVideoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedVideoContent == null) {
        break missingId;
      }

      id = R.id.tv_feed_video_title;
      TextView tvFeedVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedVideoTitle == null) {
        break missingId;
      }

      id = R.id.tv_forum_user_name;
      // Same rule for UserNameView under tv_forum_user_name.
      UserNameView tvForumUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvForumUserName == null) {
        break missingId;
      }

      id = R.id.tv_video_ai_tips;
      TextView tvVideoAiTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoAiTips == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed. The root is cast again here for the private
      // rootView field.
      return new CornucopiaFeedMessageLayerBinding((ConstraintLayout) rootView, back,
          clControlLayout, clInfoLayout, clMessageRoot, flRemindContainer, ivAddFollow,
          ivForumAvatar, jbpPlayIcon, llActivityJump, loading, loadingContainer,
          previewSeekContainer, previewSeekCurPosTv, previewSeekDuration, seekBarFeed,
          tvActivityInfo, tvFeedComment, tvFeedLike, tvFeedMore, tvFeedShare, tvFeedVideoContent,
          tvFeedVideoTitle, tvForumUserName, tvVideoAiTips);
    }
    // getResourceName turns the failed numeric id back into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
