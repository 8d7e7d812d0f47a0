/*
 * Wraps a ConstraintLayout row inflated from R.layout.item_video_playlist and holds typed
 * references to its image, like and text children, so callers need not look them up again. Both
 * inflate overloads inflate the layout and pass the new root to bind. bind finds each child by id,
 * casts the root and builds the instance through the private constructor. Every reference is fixed
 * once bind succeeds; if any child id is absent, bind throws instead of returning a partly filled
 * object.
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

public final class ItemVideoPlaylistBinding implements ViewBinding {
  /**
   * Holds the same object as root, kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView iv;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final LikeView ivLike;

  /**
   * Not a child lookup: bind sets this to the root view itself, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FakeBoldTextView tvIntro;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final FakeBoldTextView tvName;

  @NonNull
  public final FakeBoldTextView tvTitle;

  private ItemVideoPlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView iv, @NonNull RoundCornerImageView ivAvatar,
      @NonNull LikeView ivLike, @NonNull ConstraintLayout root, @NonNull FakeBoldTextView tvIntro,
      @NonNull TextView tvLabel, @NonNull FakeBoldTextView tvName,
      @NonNull FakeBoldTextView tvTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivAvatar = ivAvatar;
    this.ivLike = ivLike;
    this.root = root;
    this.tvIntro = tvIntro;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false, so parent only supplies layout parameters, then adds the
   * view itself when asked. A true attachToParent therefore needs a non-null parent, and the
   * binding's root is the inflated view rather than parent.
   */
  @NonNull
  public static ItemVideoPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoPlaylistBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup break to the single throw below while id still
    // holds the id that failed. For example, if iv and iv_avatar are found but iv_like is not, id
    // is R.id.iv_like when the block exits.
    missingId: {
      id = R.id.iv;
      RoundCornerImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundCornerImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_like;
      LikeView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      // This cast fails with ClassCastException, not the missing-view error, if the layout's root
      // is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_intro;
      FakeBoldTextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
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

      id = R.id.tv_title;
      FakeBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemVideoPlaylistBinding((ConstraintLayout) rootView, iv, ivAvatar, ivLike, root, 
          tvIntro, tvLabel, tvName, tvTitle);
    }
    // Turns the failing numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
