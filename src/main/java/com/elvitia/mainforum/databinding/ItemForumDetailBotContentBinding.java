/*
 * Wraps an inflated item_forum_detail_bot_content layout, a ConstraintLayout root with six
 * children: an ImageView, a LinearLayout, two TextViews, a plain View and a LikeView. Callers use
 * either inflate overload, which creates the tree and calls bind, or call bind directly on an
 * existing view. bind looks each child up by id in field order and throws on the first absent id,
 * so the constructor only ever receives non-null views.
 */
package com.elvitia.mainforum.databinding;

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

import com.elvitia.basecore.ui.customview.LikeView;
import com.elvitia.mainforum.R;

public final class ItemForumDetailBotContentBinding implements ViewBinding {
  /**
   * getRoot returns this; it is the view handed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCommentEdit;

  @NonNull
  public final View viewEditBg;

  @NonNull
  public final LikeView viewLikeIcon;

  private ItemForumDetailBotContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivComment, @NonNull LinearLayout llComment,
      @NonNull TextView tvCommentCount, @NonNull TextView tvCommentEdit,
      @NonNull View viewEditBg, @NonNull LikeView viewLikeIcon) {
    this.rootView = rootView;
    this.ivComment = ivComment;
    this.llComment = llComment;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentEdit = tvCommentEdit;
    this.viewEditBg = viewEditBg;
    this.viewLikeIcon = viewLikeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumDetailBotContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumDetailBotContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which runs only when attachToParent is true and then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_forum_detail_bot_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumDetailBotContentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recent id looked up, so a break reports exactly the view that
    // failed. For example, if tv_comment_count is missing, tv_comment_edit, view_edit_bg and
    // view_like_icon are never looked up.
    missingId: {
      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_comment_edit;
      TextView tvCommentEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentEdit == null) {
        break missingId;
      }

      id = R.id.view_edit_bg;
      View viewEditBg = ViewBindings.findChildViewById(rootView, id);
      if (viewEditBg == null) {
        break missingId;
      }

      id = R.id.view_like_icon;
      // The found view must be a LikeView; a different view type under this id fails the
      // assignment with ClassCastException.
      LikeView viewLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewLikeIcon == null) {
        break missingId;
      }

      return new ItemForumDetailBotContentBinding((ConstraintLayout) rootView, ivComment, llComment,
          tvCommentCount, tvCommentEdit, viewEditBg, viewLikeIcon);
    }
    // The numeric id is converted to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
