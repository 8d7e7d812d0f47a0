/*
 * Wraps the item_playlist layout and holds typed references to five of its child views. Callers
 * either use an inflate overload, which inflates the layout and hands the new view to bind, or
 * call bind on a view they already have. bind looks up each child once and stops at the first one
 * that is absent. The constructor is private and is only reached after every lookup succeeds, so
 * each public field is non-null on any instance.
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
import com.elvitia.basecore.ui.customview.LikeView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mylibrary.R;

public final class ItemPlaylistBinding implements ViewBinding {
/**
 * This is the layout root that getRoot returns. bind casts the view it receives to
 * ConstraintLayout, so a layout whose root is another type fails there with a ClassCastException.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final RoundCornerImageView iv;

@NonNull
public final LikeView ivLike;

@NonNull
public final View ivMask;

@NonNull
public final TextView tvLabel;

@NonNull
public final FakeBoldTextView tvName;

private ItemPlaylistBinding(@NonNull ConstraintLayout rootView, @NonNull RoundCornerImageView iv,
    @NonNull LikeView ivLike, @NonNull View ivMask, @NonNull TextView tvLabel,
    @NonNull FakeBoldTextView tvName) {
  this.rootView = rootView;
  this.iv = iv;
  this.ivLike = ivLike;
  this.ivMask = ivMask;
  this.tvLabel = tvLabel;
  this.tvName = tvName;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
  // With no parent, the inflater has no parent type to build layout params for the layout root, so
  // its layout_ attributes are dropped. Use the three-argument overload when they matter.
  return inflate(inflater, null, false);
}

@NonNull
public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // false is always passed, so inflate returns the new view rather than the parent. The parent
  // still supplies the root's layout params, and attaching is done by hand below. Setting
  // attachToParent to true needs a non-null parent.
  View root = inflater.inflate(R.layout.item_playlist, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemPlaylistBinding bind(@NonNull View rootView) {
  // A missing view breaks out with its id kept for the error message.
  int id;
  missingId: {
    id = R.id.iv;
    // Lookups run in field order, and the first view that is missing decides which id the error
    // names.
    RoundCornerImageView iv = ViewBindings.findChildViewById(rootView, id);
    if (iv == null) {
      break missingId;
    }

    id = R.id.iv_like;
    LikeView ivLike = ViewBindings.findChildViewById(rootView, id);
    if (ivLike == null) {
      break missingId;
    }

    id = R.id.iv_mask;
    View ivMask = ViewBindings.findChildViewById(rootView, id);
    if (ivMask == null) {
      break missingId;
    }

    id = R.id.tv_label;
    TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
    if (tvLabel == null) {
      break missingId;
    }

    id = R.id.tv_name;
    FakeBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
    if (tvName == null) {
      break missingId;
    }

    return new ItemPlaylistBinding((ConstraintLayout) rootView, iv, ivLike, ivMask, tvLabel,
        tvName);
  }
  // For example, if iv_like is missing, id still holds R.id.iv_like here and the message ends with
  // its name in package:id/iv_like form.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
