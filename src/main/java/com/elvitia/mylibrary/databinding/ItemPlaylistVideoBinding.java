/*
 * Wraps the item_playlist_video layout and exposes typed references to six of its child views,
 * plus the root under two names. An inflate overload inflates the layout detached, optionally
 * attaches it, and calls bind. bind can also be called directly on an existing view. bind resolves
 * the children in a fixed order and throws on the first one that is missing. The private
 * constructor is only reached after all six lookups succeed, so each public field is non-null on
 * any instance.
 */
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

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.basecore.ui.view.NewFollowbutton;
import com.elvitia.mylibrary.R;

public final class ItemPlaylistVideoBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final NewFollowbutton btnFollow;

@NonNull
public final RoundCornerImageView iv;

@NonNull
public final RoundCornerImageView ivUser;

/**
 * This is the same object as rootView and getRoot. It is filled by casting the root, not by an id
 * lookup.
 */
@NonNull
public final ConstraintLayout root;

@NonNull
public final TextView tvFollowed;

@NonNull
public final FakeBoldTextView tvTitle;

@NonNull
public final TextView tvUserName;

private ItemPlaylistVideoBinding(@NonNull ConstraintLayout rootView,
    @NonNull NewFollowbutton btnFollow, @NonNull RoundCornerImageView iv,
    @NonNull RoundCornerImageView ivUser, @NonNull ConstraintLayout root,
    @NonNull TextView tvFollowed, @NonNull FakeBoldTextView tvTitle,
    @NonNull TextView tvUserName) {
  this.rootView = rootView;
  this.btnFollow = btnFollow;
  this.iv = iv;
  this.ivUser = ivUser;
  this.root = root;
  this.tvFollowed = tvFollowed;
  this.tvTitle = tvTitle;
  this.tvUserName = tvUserName;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemPlaylistVideoBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemPlaylistVideoBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // false is always passed, so the inflater returns the layout root itself and builds its layout
  // params from parent when one is given. Attaching happens below and needs a non-null parent if
  // attachToParent is true.
  View root = inflater.inflate(R.layout.item_playlist_video, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemPlaylistVideoBinding bind(@NonNull View rootView) {
  // A missing view breaks out with its id kept for the error message.
  int id;
  missingId: {
    // Each id is stored before its lookup, so after a break it names the view that could not be
    // found.
    id = R.id.btn_follow;
    NewFollowbutton btnFollow = ViewBindings.findChildViewById(rootView, id);
    if (btnFollow == null) {
      break missingId;
    }

    id = R.id.iv;
    RoundCornerImageView iv = ViewBindings.findChildViewById(rootView, id);
    if (iv == null) {
      break missingId;
    }

    id = R.id.iv_user;
    RoundCornerImageView ivUser = ViewBindings.findChildViewById(rootView, id);
    if (ivUser == null) {
      break missingId;
    }

    // The root is taken from rootView by cast, not from findChildViewById, and no id is checked
    // for it. A root of another type throws a ClassCastException here, before tv_followed and the
    // later views are checked.
    ConstraintLayout root = (ConstraintLayout) rootView;

    id = R.id.tv_followed;
    TextView tvFollowed = ViewBindings.findChildViewById(rootView, id);
    if (tvFollowed == null) {
      break missingId;
    }

    id = R.id.tv_title;
    FakeBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      break missingId;
    }

    id = R.id.tv_user_name;
    TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
    if (tvUserName == null) {
      break missingId;
    }

    // Both the first and fifth arguments are the same ConstraintLayout, so root and getRoot always
    // agree.
    return new ItemPlaylistVideoBinding((ConstraintLayout) rootView, btnFollow, iv, ivUser, root,
        tvFollowed, tvTitle, tvUserName);
  }
  // For example, if tv_title is missing, id is R.id.tv_title when control leaves the block, and
  // the message ends with its name in package:id/tv_title form.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
