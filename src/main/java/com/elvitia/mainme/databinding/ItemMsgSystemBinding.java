/*
 * Binds the item_msg_system layout, whose root LinearLayout holds an avatar, a background image
 * inside a RationalLayout, a more button, a detail block, a red dot and five text views. inflate
 * produces the tree and delegates to bind, which resolves each child by ID in a fixed order. bind
 * builds the object only after all lookups succeed, so every field is non-null. The root itself is
 * also exposed as llContainer, so one view is reachable through two fields.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.basecore.ui.widget.RationalLayout;
import com.elvitia.mainme.R;

public final class ItemMsgSystemBinding implements ViewBinding {
  /**
   * The same object as llContainer; both come from casting the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final RoundCornerImageView ivMsgBg;

  @NonNull
  public final ImageView ivMsgMore;

  /**
   * Not found by ID but taken from the root, so no ID appears for it in the missing-view message
   * and it can never cause one.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final View redDot;

  @NonNull
  public final RationalLayout rlMsgBg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOfficialLabel;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemMsgSystemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView ivAvatar, @NonNull RoundCornerImageView ivMsgBg,
      @NonNull ImageView ivMsgMore, @NonNull LinearLayout llContainer, @NonNull LinearLayout llDetail,
      @NonNull View redDot, @NonNull RationalLayout rlMsgBg, @NonNull TextView tvName,
      @NonNull TextView tvOfficialLabel, @NonNull TextView tvSubtitle, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivMsgBg = ivMsgBg;
    this.ivMsgMore = ivMsgMore;
    this.llContainer = llContainer;
    this.llDetail = llDetail;
    this.redDot = redDot;
    this.rlMsgBg = rlMsgBg;
    this.tvName = tvName;
    this.tvOfficialLabel = tvOfficialLabel;
    this.tvSubtitle = tvSubtitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root receives no layout params until something adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind always receives the inflated root itself; attaching, if
    // asked for, happens through addView. Passing true with a null parent ends in a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_msg_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgSystemBinding bind(@NonNull View rootView) {
    int id;
    // Eleven IDs are looked up, each stored in id just before its search, so a break leaves id on
    // the first absent one. For example, if everything up to rl_msg_bg is found but tv_name is
    // absent, the exception names tv_name and the last four lookups are skipped.
    missingId: {
      id = R.id.iv_avatar;
      RoundCornerImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_msg_bg;
      RoundCornerImageView ivMsgBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgBg == null) {
        break missingId;
      }

      id = R.id.iv_msg_more;
      ImageView ivMsgMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgMore == null) {
        break missingId;
      }

      // The root view itself serves as the container
      LinearLayout llContainer = (LinearLayout) rootView;

      // The container step above does not change id or break, and this line overwrites id before
      // the next search.
      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.red_dot;
      View redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.rl_msg_bg;
      // Typed as RationalLayout, so the view with this ID must be that class or a subclass, or the
      // assignment fails with ClassCastException.
      RationalLayout rlMsgBg = ViewBindings.findChildViewById(rootView, id);
      if (rlMsgBg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_official_label;
      TextView tvOfficialLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialLabel == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again and passed both as the root and as llContainer, so getRoot() and
      // llContainer return the same view.
      return new ItemMsgSystemBinding((LinearLayout) rootView, ivAvatar, ivMsgBg, ivMsgMore,
          llContainer, llDetail, redDot, rlMsgBg, tvName, tvOfficialLabel, tvSubtitle, tvTime,
          tvTitle);
    }
    // getResourceName gives the full package:type/name of the failing ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
