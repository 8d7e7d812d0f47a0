/*
 * Wraps a view tree built from the item_msg_follow layout and exposes its avatar, red dot, name,
 * content and time views as final fields. Callers either use inflate, which inflates the layout
 * and passes the result to bind, or call bind directly on a tree they already hold. bind resolves
 * every child by resource ID once, up front, and throws if any one is absent. Because of that, a
 * constructed instance never holds a null view, and callers can read the fields without lookups or
 * null checks.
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

public final class ItemMsgFollowBinding implements ViewBinding {
  /**
   * Comes from the view given to bind through a cast, so the layout's top element must be a
   * RelativeLayout or bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final View redDot;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final FakeBoldTextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemMsgFollowBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerImageView ivAvatar, @NonNull View redDot, @NonNull TextView tvContent,
      @NonNull FakeBoldTextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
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
  public static ItemMsgFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching is done by the addView below. A
    // non-null parent still lets the inflater build layout params for the root. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_msg_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgFollowBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first absent
    // view. For example, if iv_avatar is found but red_dot is not, the block exits at the red_dot
    // check, tv_content onward is never searched, and the message names red_dot.
    missingId: {
      id = R.id.iv_avatar;
      RoundCornerImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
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

      return new ItemMsgFollowBinding((RelativeLayout) rootView, ivAvatar, redDot, tvContent,
          tvName, tvTime);
    }
    // getResourceName turns the int ID into its package:type/name form so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
