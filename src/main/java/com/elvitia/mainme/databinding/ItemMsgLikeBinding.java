/*
 * Holds the views of the item_msg_like layout: avatar, cover image, red dot, name, content and
 * time. It fits the usual flow, in which inflate builds the tree and bind resolves each required
 * child by ID. bind then hands the views to the private constructor, which is the only way an
 * instance is made. Since bind throws on the first absent view instead of returning a partial
 * object, every field of a returned instance is non-null. getRoot gives the RelativeLayout that
 * callers add to a list or container.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mainme.R;

public final class ItemMsgLikeBinding implements ViewBinding {
  /**
   * Set from a cast in bind; a layout whose root is not a RelativeLayout makes bind throw
   * ClassCastException before any field is set.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final RoundCornerImageView ivCover;

  @NonNull
  public final View redDot;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final FakeBoldTextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemMsgLikeBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerImageView ivAvatar, @NonNull RoundCornerImageView ivCover,
      @NonNull View redDot, @NonNull TextView tvContent, @NonNull FakeBoldTextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.redDot = redDot;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent; the caller attaches getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching, while parent, when given, still supplies
    // layout params. A true attachToParent then needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_msg_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgLikeBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in a fixed order, and id always holds the ID of the view being searched.
    // If, say, iv_avatar and iv_cover exist but red_dot does not, control leaves at the red_dot
    // check with id equal to R.id.red_dot, and the remaining three IDs are never looked up.
    missingId: {
      id = R.id.iv_avatar;
      RoundCornerImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundCornerImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.red_dot;
      View redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FakeBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemMsgLikeBinding((RelativeLayout) rootView, ivAvatar, ivCover, redDot,
          tvContent, tvName, tvTime);
    }
    // The message reports the first absent ID in lookup order, not all absent IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
