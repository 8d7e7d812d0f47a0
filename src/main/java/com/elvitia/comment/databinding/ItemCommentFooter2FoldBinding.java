/*
 * Holds typed references to seven views inside the item_comment_footer2_fold layout, whose root is
 * a FrameLayout. Both inflate overloads end in bind, and callers can also call bind directly with
 * a root they inflated themselves. bind looks up each view by ID and passes them to the private
 * constructor. The fields are final, so an instance keeps pointing at the views it was bound to.
 */
package com.elvitia.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.comment.R;

public final class ItemCommentFooter2FoldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFold;

  @NonNull
  public final LinearLayout llDes;

  @NonNull
  public final LinearLayout llFold;

  @NonNull
  public final TextView tvDesContent;

  @NonNull
  public final TextView tvDesTitle;

  @NonNull
  public final TextView tvFold;

  @NonNull
  public final View vFold;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ItemCommentFooter2FoldBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFold,
      @NonNull LinearLayout llDes, @NonNull LinearLayout llFold, @NonNull TextView tvDesContent,
      @NonNull TextView tvDesTitle, @NonNull TextView tvFold, @NonNull View vFold) {
    this.rootView = rootView;
    this.ivFold = ivFold;
    this.llDes = llDes;
    this.llFold = llFold;
    this.tvDesContent = tvDesContent;
    this.tvDesTitle = tvDesTitle;
    this.tvFold = tvFold;
    this.vFold = vFold;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentFooter2FoldBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentFooter2FoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so it returns the layout's own root and not the
    // parent. The parent only supplies matching layout parameters, and attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.item_comment_footer2_fold, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentFooter2FoldBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id still set to the failing ID.
    // Lookups run in a fixed order, so only the first missing view is reported. For example, if
    // ll_fold and v_fold are both absent, iv_fold and ll_des are found, the third lookup breaks
    // out, and the message names ll_fold.
    missingId: {
      id = R.id.iv_fold;
      ImageView ivFold = ViewBindings.findChildViewById(rootView, id);
      if (ivFold == null) {
        break missingId;
      }

      id = R.id.ll_des;
      LinearLayout llDes = ViewBindings.findChildViewById(rootView, id);
      if (llDes == null) {
        break missingId;
      }

      id = R.id.ll_fold;
      LinearLayout llFold = ViewBindings.findChildViewById(rootView, id);
      if (llFold == null) {
        break missingId;
      }

      id = R.id.tv_des_content;
      TextView tvDesContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDesContent == null) {
        break missingId;
      }

      id = R.id.tv_des_title;
      TextView tvDesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDesTitle == null) {
        break missingId;
      }

      id = R.id.tv_fold;
      TextView tvFold = ViewBindings.findChildViewById(rootView, id);
      if (tvFold == null) {
        break missingId;
      }

      id = R.id.v_fold;
      View vFold = ViewBindings.findChildViewById(rootView, id);
      if (vFold == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast requires the layout root to be a
      // FrameLayout; any other root type throws ClassCastException here.
      return new ItemCommentFooter2FoldBinding((FrameLayout) rootView, ivFold, llDes, llFold,
          tvDesContent, tvDesTitle, tvFold, vFold);
    }
    // Converts the numeric ID into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
