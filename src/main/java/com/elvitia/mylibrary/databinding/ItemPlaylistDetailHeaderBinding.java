/*
 * Wraps the item_playlist_detail_header layout and exposes typed references to nine of its child
 * views plus the ConstraintLayout root. An inflate overload inflates the layout without attaching
 * it, optionally adds it to a parent, and then calls bind. bind can also be called on its own for
 * a view inflated elsewhere. bind checks each view in a fixed order and throws on the first gap.
 * The constructor is private and is only reached once all nine lookups have succeeded, so each
 * public field is non-null on any instance, and nothing changes after construction.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.basecore.ui.view.NewFollowbutton;
import com.elvitia.mylibrary.R;

public final class ItemPlaylistDetailHeaderBinding implements ViewBinding {
/**
 * This is the root returned by getRoot. bind casts it to ConstraintLayout without checking, so a
 * different root type throws a ClassCastException instead of the missing-view error.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final NewFollowbutton btnFollow;

@NonNull
public final ImageView iv;

@NonNull
public final RoundCornerImageView ivUser;

@NonNull
public final TextView tvCreateContent;

@NonNull
public final TextView tvFollowed;

@NonNull
public final TextView tvIntro;

@NonNull
public final TextView tvName;

@NonNull
public final TextView tvUserName;

@NonNull
public final View vLine;

private ItemPlaylistDetailHeaderBinding(@NonNull ConstraintLayout rootView,
    @NonNull NewFollowbutton btnFollow, @NonNull ImageView iv,
    @NonNull RoundCornerImageView ivUser, @NonNull TextView tvCreateContent,
    @NonNull TextView tvFollowed, @NonNull TextView tvIntro, @NonNull TextView tvName,
    @NonNull TextView tvUserName, @NonNull View vLine) {
  this.rootView = rootView;
  this.btnFollow = btnFollow;
  this.iv = iv;
  this.ivUser = ivUser;
  this.tvCreateContent = tvCreateContent;
  this.tvFollowed = tvFollowed;
  this.tvIntro = tvIntro;
  this.tvName = tvName;
  this.tvUserName = tvUserName;
  this.vLine = vLine;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemPlaylistDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
  // A null parent means the layout root gets no layout params from its XML, because the inflater
  // has no parent type to build them for.
  return inflate(inflater, null, false);
}

@NonNull
public static ItemPlaylistDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing false keeps the inflater from attaching and makes it return the layout root itself.
  // The parent, if any, is still used to build layout params. A true attachToParent with a null
  // parent fails at addView.
  View root = inflater.inflate(R.layout.item_playlist_detail_header, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemPlaylistDetailHeaderBinding bind(@NonNull View rootView) {
  // A missing view breaks out with its id kept for the error message.
  int id;
  missingId: {
    // Each step records the id before the lookup, so a break leaves id pointing at the view that
    // was not found.
    id = R.id.btn_follow;
    NewFollowbutton btnFollow = ViewBindings.findChildViewById(rootView, id);
    if (btnFollow == null) {
      break missingId;
    }

    id = R.id.iv;
    ImageView iv = ViewBindings.findChildViewById(rootView, id);
    if (iv == null) {
      break missingId;
    }

    id = R.id.iv_user;
    RoundCornerImageView ivUser = ViewBindings.findChildViewById(rootView, id);
    if (ivUser == null) {
      break missingId;
    }

    id = R.id.tv_create_content;
    TextView tvCreateContent = ViewBindings.findChildViewById(rootView, id);
    if (tvCreateContent == null) {
      break missingId;
    }

    id = R.id.tv_followed;
    TextView tvFollowed = ViewBindings.findChildViewById(rootView, id);
    if (tvFollowed == null) {
      break missingId;
    }

    id = R.id.tv_intro;
    TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
    if (tvIntro == null) {
      break missingId;
    }

    id = R.id.tv_name;
    TextView tvName = ViewBindings.findChildViewById(rootView, id);
    if (tvName == null) {
      break missingId;
    }

    id = R.id.tv_user_name;
    TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
    if (tvUserName == null) {
      break missingId;
    }

    id = R.id.v_line;
    View vLine = ViewBindings.findChildViewById(rootView, id);
    if (vLine == null) {
      break missingId;
    }

    // The cast comes only after all nine children are found, so a layout that has both a missing
    // child and a wrong root type reports the missing child.
    return new ItemPlaylistDetailHeaderBinding((ConstraintLayout) rootView, btnFollow, iv, ivUser,
        tvCreateContent, tvFollowed, tvIntro, tvName, tvUserName, vLine);
  }
  // For example, if btn_follow through tv_followed are found but tv_intro is not, id is
  // R.id.tv_intro and the message ends with its resource name, such as package:id/tv_intro.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
