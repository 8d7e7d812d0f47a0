/*
 * Binds the item_comment_footer layout, a FrameLayout root with one required TextView. The inflate
 * overloads inflate the layout and pass its root to bind. bind checks that the TextView exists and
 * then builds the immutable holder.
 */
package com.elvitia.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.comment.R;

public final class ItemCommentFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCommentFooter;

  private ItemCommentFooterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvCommentFooter) {
    this.rootView = rootView;
    this.tvCommentFooter = tvCommentFooter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout root itself and bind receives
    // that root. A true attachToParent with a null parent fails on the addView call below.
    View root = inflater.inflate(R.layout.item_comment_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentFooterBinding bind(@NonNull View rootView) {
    int id;
    // If tv_comment_footer cannot be found under rootView, control leaves the block with id
    // already set. The code after the block then throws with that ID's name.
    missingId: {
      id = R.id.tv_comment_footer;
      TextView tvCommentFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentFooter == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new ItemCommentFooterBinding((FrameLayout) rootView, tvCommentFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
