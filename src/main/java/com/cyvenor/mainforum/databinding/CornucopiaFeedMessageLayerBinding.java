/*
 * Gives typed access to the views of the cornucopia_feed_message_layer layout. Either inflate
 * overload creates the root view and passes it to bind, which is the only place an instance is
 * built. bind takes the root as a ConstraintLayout, looks up twelve descendants by id in a fixed
 * order, and throws on the first one that is absent. Every field is assigned once in the private
 * constructor and is final, so a binding always refers to the views it was built from.
 */
package com.cyvenor.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.ui.customview.LikeView;
import com.cyvenor.mainforum.R;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root through
 * getRoot.
 */
public final class CornucopiaFeedMessageLayerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes this same object again as clMessageRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same reference as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clMessageRoot;

  @NonNull
  public final FrameLayout flRemindContainer;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, but bind treats it
   * like any other required view and fails if its id is absent.
   */
  @NonNull
  public final Group groupSeekHide;

  @NonNull
  public final ImageView jbpPlayIcon;

  @NonNull
  public final LinearLayoutCompat previewSeekContainer;

  @NonNull
  public final TextView previewSeekCurPosTv;

  @NonNull
  public final TextView previewSeekDuration;

  @NonNull
  public final SeekBar seekBarFeed;

  @NonNull
  public final TextView tvFeedComment;

  @NonNull
  public final LikeView tvFeedLike;

  @NonNull
  public final TextView tvFeedShare;

  @NonNull
  public final TextView tvFeedVideoTitle;

  @NonNull
  public final TextView tvUploaderName;

  /**
   * Only stores references and checks nothing, so every argument must already be known to be
   * non-null, which bind ensures before calling it.
   */
  private CornucopiaFeedMessageLayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMessageRoot, @NonNull FrameLayout flRemindContainer,
      @NonNull Group groupSeekHide, @NonNull ImageView jbpPlayIcon,
      @NonNull LinearLayoutCompat previewSeekContainer, @NonNull TextView previewSeekCurPosTv,
      @NonNull TextView previewSeekDuration, @NonNull SeekBar seekBarFeed,
      @NonNull TextView tvFeedComment, @NonNull LikeView tvFeedLike, @NonNull TextView tvFeedShare,
      @NonNull TextView tvFeedVideoTitle, @NonNull TextView tvUploaderName) {
    this.rootView = rootView;
    this.clMessageRoot = clMessageRoot;
    this.flRemindContainer = flRemindContainer;
    this.groupSeekHide = groupSeekHide;
    this.jbpPlayIcon = jbpPlayIcon;
    this.previewSeekContainer = previewSeekContainer;
    this.previewSeekCurPosTv = previewSeekCurPosTv;
    this.previewSeekDuration = previewSeekDuration;
    this.seekBarFeed = seekBarFeed;
    this.tvFeedComment = tvFeedComment;
    this.tvFeedLike = tvFeedLike;
    this.tvFeedShare = tvFeedShare;
    this.tvFeedVideoTitle = tvFeedVideoTitle;
    this.tvUploaderName = tvUploaderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CornucopiaFeedMessageLayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CornucopiaFeedMessageLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater build layout params for the root, while attachToRoot stays false so
    // the call returns the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.cornucopia_feed_message_layer, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id is reported when the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static CornucopiaFeedMessageLayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is checked.
      ConstraintLayout clMessageRoot = (ConstraintLayout) rootView;

      id = R.id.fl_remind_container;
      // findViewById searches rootView and its descendants and returns null when no view carries
      // the id.
      FrameLayout flRemindContainer = rootView.findViewById(id);
      // id is set before each lookup, so the break leaves the failing id behind; for example, if
      // only tv_feed_share is absent, the earlier lookups succeed and id holds R.id.tv_feed_share
      // on exit.
      if (flRemindContainer == null) {
        break missingId;
      }

      id = R.id.group_seek_hide;
      Group groupSeekHide = rootView.findViewById(id);
      if (groupSeekHide == null) {
        break missingId;
      }

      id = R.id.jbp_play_icon;
      ImageView jbpPlayIcon = rootView.findViewById(id);
      if (jbpPlayIcon == null) {
        break missingId;
      }

      id = R.id.preview_seek_container;
      LinearLayoutCompat previewSeekContainer = rootView.findViewById(id);
      if (previewSeekContainer == null) {
        break missingId;
      }

      id = R.id.preview_seek_cur_pos_tv;
      TextView previewSeekCurPosTv = rootView.findViewById(id);
      if (previewSeekCurPosTv == null) {
        break missingId;
      }

      id = R.id.preview_seek_duration;
      TextView previewSeekDuration = rootView.findViewById(id);
      if (previewSeekDuration == null) {
        break missingId;
      }

      id = R.id.seek_bar_feed;
      SeekBar seekBarFeed = rootView.findViewById(id);
      if (seekBarFeed == null) {
        break missingId;
      }

      id = R.id.tv_feed_comment;
      TextView tvFeedComment = rootView.findViewById(id);
      if (tvFeedComment == null) {
        break missingId;
      }

      id = R.id.tv_feed_like;
      LikeView tvFeedLike = rootView.findViewById(id);
      if (tvFeedLike == null) {
        break missingId;
      }

      id = R.id.tv_feed_share;
      TextView tvFeedShare = rootView.findViewById(id);
      if (tvFeedShare == null) {
        break missingId;
      }

      id = R.id.tv_feed_video_title;
      TextView tvFeedVideoTitle = rootView.findViewById(id);
      if (tvFeedVideoTitle == null) {
        break missingId;
      }

      id = R.id.tv_uploader_name;
      TextView tvUploaderName = rootView.findViewById(id);
      if (tvUploaderName == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as clMessageRoot.
      return new CornucopiaFeedMessageLayerBinding((ConstraintLayout) rootView, clMessageRoot,
          flRemindContainer, groupSeekHide, jbpPlayIcon, previewSeekContainer, previewSeekCurPosTv,
          previewSeekDuration, seekBarFeed, tvFeedComment, tvFeedLike, tvFeedShare,
          tvFeedVideoTitle, tvUploaderName);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's non-null result true on every path that
    // returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
