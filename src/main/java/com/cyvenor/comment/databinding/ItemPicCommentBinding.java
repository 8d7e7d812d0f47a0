/*
 * Binds the item_pic_comment layout, whose root is a CardView, and exposes the image view ivPic
 * plus the root again as rlImage. The flow is inflate, then bind: bind looks up the one required
 * child and throws with its resource name if it is missing.
 */
package com.cyvenor.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.comment.R;

public final class ItemPicCommentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final CardView rlImage;

  private ItemPicCommentBinding(@NonNull CardView rootView, @NonNull ImageView ivPic,
      @NonNull CardView rlImage) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.rlImage = rlImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPicCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPicCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pic_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPicCommentBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.ivPic;
      ImageView ivPic = (ImageView) rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      // rlImage needs no lookup because it is the root view itself. It and getRoot() return the
      // same CardView, so this step cannot fail as a missing view.
      CardView rlImage = (CardView) rootView;

      return new ItemPicCommentBinding((CardView) rootView, ivPic, rlImage);
    }
    // getResourceName expands the numeric id into its full resource name, so a missing ivPic is
    // reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
