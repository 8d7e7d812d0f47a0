/*
 * Binds the item_playlist_detail_top layout to thirteen typed child references and its
 * ConstraintLayout root. Either inflate overload inflates the layout detached, attaches it by hand
 * if asked, and passes it to bind. bind walks the thirteen ids in a fixed order and builds the
 * instance only when all of them resolve. Because the constructor is private and bind is its only
 * caller, each public field is guaranteed non-null. The binding holds the views and nothing else.
 * Callers that already have an inflated view can call bind directly.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.activity.PlaylistVideoPlayerLayout;
import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.customview.LikeView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.basecore.ui.widget.RationalLayout;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.view.RoundedConstraintLayout;

public final class ItemPlaylistDetailTopBinding implements ViewBinding {
/**
 * This is the root handed back by getRoot. bind produces it by a plain cast to ConstraintLayout,
 * so the layout root must be that type or a subclass of it.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final LikeView ivLike;

@NonNull
public final ImageView ivPlay;

@NonNull
public final ImageView ivTitle;

@NonNull
public final RoundCornerImageView ivUser;

@NonNull
public final RationalLayout rationalLayout;

@NonNull
public final RoundedConstraintLayout rlBg;

@NonNull
public final Barrier titleBarrier;

@NonNull
public final TextView tvIntro;

@NonNull
public final TextView tvTitle;

@NonNull
public final FakeBoldTextView tvUser;

@NonNull
public final View vMask;

@NonNull
public final View vTitle;

@NonNull
public final PlaylistVideoPlayerLayout videoPlayer;

private ItemPlaylistDetailTopBinding(@NonNull ConstraintLayout rootView,
    @NonNull LikeView ivLike, @NonNull ImageView ivPlay, @NonNull ImageView ivTitle,
    @NonNull RoundCornerImageView ivUser, @NonNull RationalLayout rationalLayout,
    @NonNull RoundedConstraintLayout rlBg, @NonNull Barrier titleBarrier, @NonNull TextView tvIntro,
    @NonNull TextView tvTitle, @NonNull FakeBoldTextView tvUser, @NonNull View vMask,
    @NonNull View vTitle, @NonNull PlaylistVideoPlayerLayout videoPlayer) {
  this.rootView = rootView;
  this.ivLike = ivLike;
  this.ivPlay = ivPlay;
  this.ivTitle = ivTitle;
  this.ivUser = ivUser;
  this.rationalLayout = rationalLayout;
  this.rlBg = rlBg;
  this.titleBarrier = titleBarrier;
  this.tvIntro = tvIntro;
  this.tvTitle = tvTitle;
  this.tvUser = tvUser;
  this.vMask = vMask;
  this.vTitle = vTitle;
  this.videoPlayer = videoPlayer;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemPlaylistDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
  // With no parent, the layout_ attributes on the layout root are not turned into layout params.
  // Callers inside a list or container should pass their parent instead.
  return inflate(inflater, null, false);
}

@NonNull
public static ItemPlaylistDetailTopBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The literal false makes inflate return the layout root rather than the parent. The parent only
  // shapes the layout params unless attachToParent adds the view afterwards, which requires parent
  // to be non-null.
  View root = inflater.inflate(R.layout.item_playlist_detail_top, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemPlaylistDetailTopBinding bind(@NonNull View rootView) {
  // A missing view breaks out with its id kept for the error message.
  int id;
  missingId: {
    // Lookups search below rootView in this order. Each one sets id first, so a break reports the
    // view that failed.
    id = R.id.iv_like;
    LikeView ivLike = ViewBindings.findChildViewById(rootView, id);
    if (ivLike == null) {
      break missingId;
    }

    id = R.id.iv_play;
    ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
    if (ivPlay == null) {
      break missingId;
    }

    id = R.id.iv_title;
    ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
    if (ivTitle == null) {
      break missingId;
    }

    id = R.id.iv_user;
    RoundCornerImageView ivUser = ViewBindings.findChildViewById(rootView, id);
    if (ivUser == null) {
      break missingId;
    }

    id = R.id.rational_layout;
    RationalLayout rationalLayout = ViewBindings.findChildViewById(rootView, id);
    if (rationalLayout == null) {
      break missingId;
    }

    id = R.id.rl_bg;
    RoundedConstraintLayout rlBg = ViewBindings.findChildViewById(rootView, id);
    if (rlBg == null) {
      break missingId;
    }

    // Barrier is a View subclass, so it is looked up and required like the other children. Leaving
    // it out of the layout throws here just as a missing text view would.
    id = R.id.title_barrier;
    Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
    if (titleBarrier == null) {
      break missingId;
    }

    id = R.id.tv_intro;
    TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
    if (tvIntro == null) {
      break missingId;
    }

    id = R.id.tv_title;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      break missingId;
    }

    id = R.id.tv_user;
    FakeBoldTextView tvUser = ViewBindings.findChildViewById(rootView, id);
    if (tvUser == null) {
      break missingId;
    }

    id = R.id.v_mask;
    View vMask = ViewBindings.findChildViewById(rootView, id);
    if (vMask == null) {
      break missingId;
    }

    id = R.id.v_title;
    View vTitle = ViewBindings.findChildViewById(rootView, id);
    if (vTitle == null) {
      break missingId;
    }

    // This lookup comes last, so if only video_player is absent, all twelve earlier lookups
    // succeed and are discarded before the exception is thrown.
    id = R.id.video_player;
    PlaylistVideoPlayerLayout videoPlayer = ViewBindings.findChildViewById(rootView, id);
    if (videoPlayer == null) {
      break missingId;
    }

    // The root is cast only after every child is found, so a missing child is reported ahead of a
    // wrong root type.
    return new ItemPlaylistDetailTopBinding((ConstraintLayout) rootView, ivLike, ivPlay, ivTitle,
        ivUser, rationalLayout, rlBg, titleBarrier, tvIntro, tvTitle, tvUser, vMask, vTitle,
        videoPlayer);
  }
  // getResourceName turns the int id into a name of the form package:id/entry, for example ending
  // in id/rl_bg when that view is missing. The code throws NullPointerException rather than a
  // checked exception, so callers need no throws clause.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
