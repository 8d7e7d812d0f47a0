/*
 * Binds item_comment_detail_reply_title, a LinearLayout root containing one TextView with id
 * all_comment_nums. Either inflate overload inflates the layout without attaching, optionally adds
 * it to the parent, then calls bind. bind finds the TextView once and throws NullPointerException
 * naming the id if it is absent.
 */
package com.elvitia.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.comment.R;

public final class ItemCommentDetailReplyTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allCommentNums;

  private ItemCommentDetailReplyTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allCommentNums) {
    this.rootView = rootView;
    this.allCommentNums = allCommentNums;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentDetailReplyTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentDetailReplyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment_detail_reply_title, parent, false);
    if (attachToParent) {
      // Attaching happens only here, after inflating with attach false, so a null parent with
      // attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentDetailReplyTitleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break reports the missing view.
    int id;
    missingId: {
      id = R.id.all_comment_nums;
      TextView allCommentNums = ViewBindings.findChildViewById(rootView, id);
      if (allCommentNums == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; another root class throws ClassCastException.
      return new ItemCommentDetailReplyTitleBinding((LinearLayout) rootView, allCommentNums);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
