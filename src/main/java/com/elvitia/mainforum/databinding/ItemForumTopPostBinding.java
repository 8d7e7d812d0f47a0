/*
 * Holds typed references to the views of the item_forum_top_post layout, all under a LinearLayout
 * root. These are a RoundCornerImageView cover, a FakeBoldTextView title, text views tv_user,
 * tv_time and tv_comment, plain views v_line_1 and v_line_2, and an inner ConstraintLayout.
 * inflate builds the tree and passes it to bind, which resolves each id in a fixed order. The
 * binding is constructed only when all eight are present; otherwise bind throws a
 * NullPointerException naming the first missing one.
 */
package com.elvitia.mainforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mainforum.R;

public final class ItemForumTopPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerImageView ivForumCover;

  /**
   * An inner child whose id is root, separate from rootView. getRoot returns the outer
   * LinearLayout, not this ConstraintLayout, so code that needs the inner container must read this
   * field.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final FakeBoldTextView tvForumTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUser;

  /**
   * v_line_1 and v_line_2 are plain Views, so bind requires only that a view with each id exists,
   * whatever its class.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  private ItemForumTopPostBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView ivForumCover, @NonNull ConstraintLayout root,
      @NonNull TextView tvComment, @NonNull FakeBoldTextView tvForumTitle,
      @NonNull TextView tvTime, @NonNull TextView tvUser, @NonNull View vLine1,
      @NonNull View vLine2) {
    this.rootView = rootView;
    this.ivForumCover = ivForumCover;
    this.root = root;
    this.tvComment = tvComment;
    this.tvForumTitle = tvForumTitle;
    this.tvTime = tvTime;
    this.tvUser = tvUser;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumTopPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumTopPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent given with attach forced to false still supplies layout params for the root. The
    // explicit addView runs only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_forum_top_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumTopPostBinding bind(@NonNull View rootView) {
    // Breaks out with id holding the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_forum_cover;
      RoundCornerImageView ivForumCover = ViewBindings.findChildViewById(rootView, id);
      if (ivForumCover == null) {
        break missingId;
      }

      id = R.id.root;
      // Looked up by id under rootView and stored apart from it, so later code can reach both the
      // outer LinearLayout and this inner ConstraintLayout.
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_forum_title;
      FakeBoldTextView tvForumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvForumTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line_2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ItemForumTopPostBinding((LinearLayout) rootView, ivForumCover, root, tvComment,
          tvForumTitle, tvTime, tvUser, vLine1, vLine2);
    }
    // Example: if v_line_2 alone is absent, the first seven lookups succeed and are discarded, id
    // holds R.id.v_line_2, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
