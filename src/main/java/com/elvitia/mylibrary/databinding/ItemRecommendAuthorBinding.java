/*
 * Wraps the item_recommend_author layout, whose root is a ShadowLayout, and holds typed references
 * to four of its child views. inflate creates the layout detached, attaches it by hand if asked,
 * and passes it to bind. bind can also be used alone on a view inflated elsewhere. bind resolves
 * the four ids in order and throws on the first absent one, so each public field is non-null on
 * any instance.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.basecore.ui.customview.ShadowLayout;
import com.elvitia.mylibrary.R;

public final class ItemRecommendAuthorBinding implements ViewBinding {
/**
 * Unlike the other item bindings, the root here is a ShadowLayout. bind casts to that type, so a
 * layout with any other root throws a ClassCastException.
 */
@NonNull
private final ShadowLayout rootView;

@NonNull
public final RoundCornerImageView ivAvatar;

@NonNull
public final FakeBoldTextView tvName;

@NonNull
public final TextView tvOnRankNum;

@NonNull
public final TextView tvSign;

private ItemRecommendAuthorBinding(@NonNull ShadowLayout rootView,
    @NonNull RoundCornerImageView ivAvatar, @NonNull FakeBoldTextView tvName,
    @NonNull TextView tvOnRankNum, @NonNull TextView tvSign) {
  this.rootView = rootView;
  this.ivAvatar = ivAvatar;
  this.tvName = tvName;
  this.tvOnRankNum = tvOnRankNum;
  this.tvSign = tvSign;
}

@Override
@NonNull
public ShadowLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemRecommendAuthorBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemRecommendAuthorBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing false makes the inflater return the ShadowLayout itself. The parent only supplies
  // layout params unless attachToParent adds the view afterwards, which needs parent to be
  // non-null.
  View root = inflater.inflate(R.layout.item_recommend_author, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemRecommendAuthorBinding bind(@NonNull View rootView) {
  // A missing view breaks out with its id kept for the error message.
  int id;
  missingId: {
    // id is updated before each lookup, so a break leaves the id of the first missing view.
    id = R.id.iv_avatar;
    RoundCornerImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
    if (ivAvatar == null) {
      break missingId;
    }

    id = R.id.tv_name;
    FakeBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
    if (tvName == null) {
      break missingId;
    }

    id = R.id.tv_on_rank_num;
    TextView tvOnRankNum = ViewBindings.findChildViewById(rootView, id);
    if (tvOnRankNum == null) {
      break missingId;
    }

    id = R.id.tv_sign;
    TextView tvSign = ViewBindings.findChildViewById(rootView, id);
    if (tvSign == null) {
      break missingId;
    }

    // The root cast happens only after all four children are found.
    return new ItemRecommendAuthorBinding((ShadowLayout) rootView, ivAvatar, tvName, tvOnRankNum,
        tvSign);
  }
  // If only tv_sign is missing, the three earlier views are found and dropped, and the message
  // ends with the name of R.id.tv_sign in package:id/tv_sign form.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
