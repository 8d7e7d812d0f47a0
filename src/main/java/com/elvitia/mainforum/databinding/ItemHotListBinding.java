/*
 * Holds typed references to the eleven child views of the item_hot_list layout, whose root is a
 * ConstraintLayout: a background frame, three images and seven text views. Instances come only
 * from bind, which is called either directly on an existing root or through the inflate overloads
 * after they inflate item_hot_list. bind checks the children one by one in declaration order and
 * throws, naming the first missing id, if any of them is absent. As a result, a returned holder
 * has every field set.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mainforum.R;

public final class ItemHotListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final RoundCornerImageView ivImage;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalDays;

  @NonNull
  public final TextView tvUpNum;

  @NonNull
  public final TextView tvVideoTime;

  /**
   * Private: bind is the only caller, and it passes views it has already checked to be non-null.
   */
  private ItemHotListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flBg,
      @NonNull RoundCornerImageView ivAvatar, @NonNull RoundCornerImageView ivImage,
      @NonNull ImageView ivTopBg, @NonNull TextView tvAuthor, @NonNull TextView tvDate,
      @NonNull TextView tvNum, @NonNull TextView tvTitle, @NonNull TextView tvTotalDays,
      @NonNull TextView tvUpNum, @NonNull TextView tvVideoTime) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.ivTopBg = ivTopBg;
    this.tvAuthor = tvAuthor;
    this.tvDate = tvDate;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
    this.tvTotalDays = tvTotalDays;
    this.tvUpNum = tvUpNum;
    this.tvVideoTime = tvVideoTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attachToParent false: the root is neither attached
    // nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params, while false defers
    // attaching to the explicit addView below. That addView runs only when attachToParent is true
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_hot_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each lookup stores its id first, and a break jumps past the constructor call with that id.
    // For example, if tv_total_days is missing, the eight earlier views were found, tv_up_num and
    // tv_video_time are never looked up, and the message names tv_total_days.
    missingId: {
      id = R.id.fl_bg;
      FrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundCornerImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_image;
      RoundCornerImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_days;
      TextView tvTotalDays = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDays == null) {
        break missingId;
      }

      id = R.id.tv_up_num;
      TextView tvUpNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUpNum == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      TextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTime == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new ItemHotListBinding((ConstraintLayout) rootView, flBg, ivAvatar, ivImage, ivTopBg,
          tvAuthor, tvDate, tvNum, tvTitle, tvTotalDays, tvUpNum, tvVideoTime);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
