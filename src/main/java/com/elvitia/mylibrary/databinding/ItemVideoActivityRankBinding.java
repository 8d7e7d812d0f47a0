/*
 * Binds the item_video_activity_rank layout, a ConstraintLayout root with eleven required child
 * views, to typed fields. The inflate overloads inflate the layout without attaching it, add the
 * root to the parent if asked, and call bind. bind fills the private constructor only when all
 * eleven IDs resolve, and otherwise throws a NullPointerException naming the first missing ID.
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

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mylibrary.R;

public final class ItemVideoActivityRankBinding implements ViewBinding {
  /**
   * The root passed to bind after a ConstraintLayout cast; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final RoundCornerImageView ivLeft;

  /**
   * Declared as plain View, like ivMaskLeft and ivMaskRight, so bind accepts any view class for
   * the three mask IDs.
   */
  @NonNull
  public final View ivMask;

  @NonNull
  public final View ivMaskLeft;

  @NonNull
  public final View ivMaskRight;

  @NonNull
  public final RoundCornerImageView ivRight;

  /**
   * FakeBoldTextView, like tvTitle, while tvName and tvRank are plain TextView. Changing a view's
   * class in the layout means changing its field type here too, or bind throws ClassCastException.
   */
  @NonNull
  public final FakeBoldTextView tvHotValue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final FakeBoldTextView tvTitle;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ItemVideoActivityRankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull RoundCornerImageView ivAvatar, @NonNull RoundCornerImageView ivLeft,
      @NonNull View ivMask, @NonNull View ivMaskLeft, @NonNull View ivMaskRight,
      @NonNull RoundCornerImageView ivRight, @NonNull FakeBoldTextView tvHotValue,
      @NonNull TextView tvName, @NonNull TextView tvRank, @NonNull FakeBoldTextView tvTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivAvatar = ivAvatar;
    this.ivLeft = ivLeft;
    this.ivMask = ivMask;
    this.ivMaskLeft = ivMaskLeft;
    this.ivMaskRight = ivMaskRight;
    this.ivRight = ivRight;
    this.tvHotValue = tvHotValue;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are taken from a container, and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoActivityRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's root instead of the
    // parent; attaching happens below when requested.
    View root = inflater.inflate(R.layout.item_video_activity_rank, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the eleven views in order and stops at the first missing one. A view whose class differs
   * from the declared field type fails with ClassCastException instead.
   */
  @NonNull
  public static ItemVideoActivityRankBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so it still holds the failing ID after a break.
    int id;
    // A break skips the return and reaches the error code below; only a complete pass returns a
    // binding.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundCornerImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_left;
      RoundCornerImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      View ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.iv_mask_left;
      View ivMaskLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivMaskLeft == null) {
        break missingId;
      }

      id = R.id.iv_mask_right;
      View ivMaskRight = ViewBindings.findChildViewById(rootView, id);
      if (ivMaskRight == null) {
        break missingId;
      }

      id = R.id.iv_right;
      RoundCornerImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_hot_value;
      FakeBoldTextView tvHotValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHotValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FakeBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout. It
      // runs only after all eleven lookups pass, so a missing ID is reported first.
      return new ItemVideoActivityRankBinding((ConstraintLayout) rootView, iv, ivAvatar, ivLeft,
          ivMask, ivMaskLeft, ivMaskRight, ivRight, tvHotValue, tvName, tvRank, tvTitle);
    }
    // Turns the ID into its resource name, for example "<package>:id/tv_title" when only the last
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; an absent view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
