/*
 * Holds an image thumbnail layout whose root is a CardView holding one required ImageView. inflate
 * inflates without attaching, adds the card to the parent only when asked, and hands it to bind.
 * bind checks only the image; the card itself needs no lookup because it is the root.
 */
package com.elvitia.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.comment.R;

public final class ItemPicCommentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivPic;

  /**
   * Same object as the root view, so changes made through rlImage and through getRoot affect the
   * one card.
   */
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
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // The only lookup, so a thrown exception can only name ivPic.
      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // Takes the root itself rather than searching for a child, so this step cannot fail the
      // missing-view check; a root that is not a CardView throws ClassCastException here.
      CardView rlImage = (CardView) rootView;

      return new ItemPicCommentBinding((CardView) rootView, ivPic, rlImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
