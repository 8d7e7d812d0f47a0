/*
 * Wraps a layout whose root is a RelativeLayout and whose one required child is an ImageView.
 * inflate inflates without attaching, optionally adds the root to the parent, and passes it to
 * bind; bind is the only caller of the private constructor and throws if the icon is absent.
 */
package com.elvitia.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.comment.R;

public final class ItemNoCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child this binding exposes; its absence makes bind throw instead of returning.
   */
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
    View root = inflater.inflate(R.layout.item_no_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // With a single lookup, any exception from this method can only name icon_no_comment.
      id = R.id.icon_no_comment;
      ImageView iconNoComment = ViewBindings.findChildViewById(rootView, id);
      if (iconNoComment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a RelativeLayout, even when
      // the icon is present.
      return new ItemNoCommentBinding((RelativeLayout) rootView, iconNoComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
