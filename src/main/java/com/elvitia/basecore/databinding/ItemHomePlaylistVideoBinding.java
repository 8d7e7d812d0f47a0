/*
 * Holds typed references to the eight child views of the item_home_playlist_video layout, whose
 * root is a LinearLayout. Both inflate methods feed into bind, and bind can also wrap an existing
 * root directly. bind checks each id in order and stops at the first missing one, which it reports
 * by resource name in a NullPointerException. Only a fully resolved tree yields an instance, and
 * its final fields then stay fixed to that tree.
 */
package com.elvitia.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.R;
import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.customview.LikeView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;

public final class ItemHomePlaylistVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The id matches fl_pic in the forum video item, but here it resolves to a ConstraintLayout, so
   * code shared by both bindings cannot rely on a single type for it.
   */
  @NonNull
  public final ConstraintLayout flPic;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final RoundCornerImageView ivHomePic;

  @NonNull
  public final LikeView ivLike;

  @NonNull
  public final ImageView ivSource;

  @NonNull
  public final TextView tvFollowed;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final FakeBoldTextView tvTitle;

  /**
   * Private, so bind is the only way to construct an instance, and bind supplies only non-null
   * views.
   */
  private ItemHomePlaylistVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout flPic, @NonNull RoundCornerImageView ivAvatar,
      @NonNull RoundCornerImageView ivHomePic, @NonNull LikeView ivLike,
      @NonNull ImageView ivSource, @NonNull TextView tvFollowed, @NonNull TextView tvName,
      @NonNull FakeBoldTextView tvTitle) {
    this.rootView = rootView;
    this.flPic = flPic;
    this.ivAvatar = ivAvatar;
    this.ivHomePic = ivHomePic;
    this.ivLike = ivLike;
    this.ivSource = ivSource;
    this.tvFollowed = tvFollowed;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePlaylistVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePlaylistVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so parent only shapes the root's layout
    // params; adding the root to it is handled below.
    View root = inflater.inflate(R.layout.item_home_playlist_video, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePlaylistVideoBinding bind(@NonNull View rootView) {
    // Holds whichever id was tried last, so a break leaves it pointing at the missing view.
    int id;
    // A null from any lookup breaks out of this block, skipping the return, so the code after it
    // runs only when a view is missing.
    missingId: {
      id = R.id.fl_pic;
      ConstraintLayout flPic = ViewBindings.findChildViewById(rootView, id);
      if (flPic == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundCornerImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_home_pic;
      RoundCornerImageView ivHomePic = ViewBindings.findChildViewById(rootView, id);
      if (ivHomePic == null) {
        break missingId;
      }

      id = R.id.iv_like;
      LikeView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_source;
      ImageView ivSource = ViewBindings.findChildViewById(rootView, id);
      if (ivSource == null) {
        break missingId;
      }

      id = R.id.tv_followed;
      TextView tvFollowed = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowed == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FakeBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast succeeds only when the layout's top element is a LinearLayout.
      return new ItemHomePlaylistVideoBinding((LinearLayout) rootView, flPic, ivAvatar, ivHomePic,
          ivLike, ivSource, tvFollowed, tvName, tvTitle);
    }
    // Example: with tv_followed missing, the iv_source check passes, id stays at R.id.tv_followed,
    // and that name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
