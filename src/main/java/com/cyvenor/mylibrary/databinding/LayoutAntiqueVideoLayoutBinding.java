/*
 * Holds typed references to the views of the layout_antique_video_layout layout. Its root must be
 * a ConstraintLayout and is exposed twice, as getRoot and as clVideoRoot. Both inflate overloads
 * end in bind, which casts the root first and then looks up seven child ids in order. It returns
 * an instance only when every lookup succeeds and otherwise throws a NullPointerException naming
 * the first missing id. The fields are final and are set only by the private constructor.
 */
package com.cyvenor.mylibrary.databinding;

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
import androidx.viewbinding.ViewBinding;

import com.cyvenor.mylibrary.R;

public final class LayoutAntiqueVideoLayoutBinding implements ViewBinding {
  /**
   * The same object as clVideoRoot; both come from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself rather than to a child, so changes made through it also affect what
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clVideoRoot;

  @NonNull
  public final FrameLayout flRemindContainer;

  @NonNull
  public final FrameLayout flVideo;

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

  /**
   * Private, so instances come only from bind; the nine arguments are stored in the order given.
   */
  private LayoutAntiqueVideoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVideoRoot, @NonNull FrameLayout flRemindContainer,
      @NonNull FrameLayout flVideo, @NonNull ImageView jbpPlayIcon,
      @NonNull LinearLayoutCompat previewSeekContainer, @NonNull TextView previewSeekCurPosTv,
      @NonNull TextView previewSeekDuration, @NonNull SeekBar seekBarFeed) {
    this.rootView = rootView;
    this.clVideoRoot = clVideoRoot;
    this.flRemindContainer = flRemindContainer;
    this.flVideo = flVideo;
    this.jbpPlayIcon = jbpPlayIcon;
    this.previewSeekContainer = previewSeekContainer;
    this.previewSeekCurPosTv = previewSeekCurPosTv;
    this.previewSeekDuration = previewSeekDuration;
    this.seekBarFeed = seekBarFeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAntiqueVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and takes no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAntiqueVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so the parent only supplies layout parameters; a true
    // attachToParent needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.layout_antique_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a lookup failure is thrown after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutAntiqueVideoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when children are also missing.
      final ConstraintLayout clVideoRoot = (ConstraintLayout) rootView;

      // Children are checked from fl_remind_container to seek_bar_feed. If only
      // preview_seek_duration and seek_bar_feed are missing, the message names
      // preview_seek_duration.
      id = R.id.fl_remind_container;
      // The assignment casts the found view, so a view of another class under this id throws
      // ClassCastException rather than the missing-view error.
      FrameLayout flRemindContainer = rootView.findViewById(id);
      if (flRemindContainer == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = rootView.findViewById(id);
      if (flVideo == null) {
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

      // rootView is cast again and passed alongside clVideoRoot, so both constructor arguments
      // refer to one view.
      return new LayoutAntiqueVideoLayoutBinding((ConstraintLayout) rootView, clVideoRoot,
          flRemindContainer, flVideo, jbpPlayIcon, previewSeekContainer, previewSeekCurPosTv,
          previewSeekDuration, seekBarFeed);
    }
    // id holds the value set just before the failed lookup; getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
