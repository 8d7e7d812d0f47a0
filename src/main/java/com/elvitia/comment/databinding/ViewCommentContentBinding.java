/*
 * Binds the comment-content layout under a FrameLayout root. inflate builds the tree, and bind
 * finds a ConstraintLayout, two CommentContentTextViews and a plain View by id, throwing on the
 * first one absent. Callers reach the two text views, the container and the plain view through the
 * returned fields.
 */
package com.elvitia.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.comment.R;
import com.elvitia.comment.widget.CommentContentTextView;

public final class ViewCommentContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout llExpand;

  @NonNull
  public final CommentContentTextView tvContent;

  /**
   * Same class as tvContent, so only the id tells the two apart.
   */
  @NonNull
  public final CommentContentTextView tvExpand;

  @NonNull
  public final View vBg;

  private ViewCommentContentBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout llExpand, @NonNull CommentContentTextView tvContent,
      @NonNull CommentContentTextView tvExpand, @NonNull View vBg) {
    this.rootView = rootView;
    this.llExpand = llExpand;
    this.tvContent = tvContent;
    this.tvExpand = tvExpand;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentContentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built for the root, so its layout_ attributes are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the inflater does not attach and addView
    // is called on the parent below.
    View root = inflater.inflate(R.layout.view_comment_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentContentBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups stop at the first absent view. For example, if only v_bg is missing, the first three
    // lookups succeed and id holds R.id.v_bg at the break.
    missingId: {
      id = R.id.ll_expand;
      ConstraintLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // The assignment casts to CommentContentTextView, so a plain TextView with this id throws
      // ClassCastException instead of reaching the null check.
      CommentContentTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      CommentContentTextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ViewCommentContentBinding((FrameLayout) rootView, llExpand, tvContent, tvExpand,
          vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
