/*
 * Wraps the item_no_comment layout in a typed holder: inflate builds the view tree and passes its
 * root to bind. bind finds the icon by id and returns a binding that holds the root and the icon,
 * or throws when the icon is absent.
 */
package com.cyvenor.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.comment.R;

public final class ItemNoCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconNoComment;

  private ItemNoCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconNoComment) {
    this.rootView = rootView;
    this.iconNoComment = iconNoComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, while parent still supplies layout
    // params. Attaching then happens by hand, so parent must not be null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_no_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoCommentBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // A failed lookup breaks out of this labeled block with id still set, which leads to the
    // shared error path below.
    missingId: {
      id = R.id.icon_no_comment;
      ImageView iconNoComment = (ImageView) rootView.findViewById(id);
      if (iconNoComment == null) {
        break missingId;
      }

      return new ItemNoCommentBinding((RelativeLayout) rootView, iconNoComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
