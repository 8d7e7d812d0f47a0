/*
 * Binds a layout that holds three groups of LinearLayout, ImageView and TextView and a nested
 * nickname section, and exposes each view as a typed final field. Callers either inflate the
 * layout with one of the inflate overloads or pass an existing view to bind. Both paths end in
 * bind, which finds every child by id and wraps the nickname section in its own binding. It then
 * either builds the instance or throws, naming the first view it could not find, and getRoot
 * returns the ConstraintLayout that the lookups started from.
 */
package com.elvitia.mylibrary.databinding;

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

import com.elvitia.mylibrary.R;

public final class ItemAntiqueStoryBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivUp;

  @NonNull
  public final LinearLayout llComment;

  /**
   * This field holds a binding for the nickname section rather than a raw view, so the views
   * inside that section are reached through it.
   */
  @NonNull
  public final ItemAntiqueStoryNicknameBinding llNickname;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llUp;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvUp;

  private ItemAntiqueStoryBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivComment, @NonNull ImageView ivShare, @NonNull ImageView ivUp,
      @NonNull LinearLayout llComment, @NonNull ItemAntiqueStoryNicknameBinding llNickname,
      @NonNull LinearLayout llShare, @NonNull LinearLayout llUp, @NonNull TextView tvComment,
      @NonNull TextView tvShare, @NonNull TextView tvUp) {
    this.rootView = rootView;
    this.ivComment = ivComment;
    this.ivShare = ivShare;
    this.ivUp = ivUp;
    this.llComment = llComment;
    this.llNickname = llNickname;
    this.llShare = llShare;
    this.llUp = llUp;
    this.tvComment = tvComment;
    this.tvShare = tvShare;
    this.tvUp = tvUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAntiqueStoryBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAntiqueStoryBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here, even when a parent is given, so the parent only
    // supplies layout parameters. Attaching happens below through addView, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_antique_story_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAntiqueStoryBottomBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Each lookup sets id first, so a break leaves id on the view that was absent. For example, if
    // iv_share is missing, iv_comment is found, iv_share fails, the error names iv_share, and the
    // lookups from iv_up onward never run.
    missingId: {
      id = R.id.iv_comment;
      // Each result is cast to the declared type on assignment. A view with the right id but a
      // different class therefore throws ClassCastException instead of breaking out.
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_up;
      ImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      View llNickname = ViewBindings.findChildViewById(rootView, id);
      if (llNickname == null) {
        break missingId;
      }
      // The nested binding is built from the ll_nickname view found above, so the views that
      // binding expects must exist inside it as well.
      ItemAntiqueStoryNicknameBinding binding_llNickname = ItemAntiqueStoryNicknameBinding.bind(llNickname);

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_up;
      LinearLayout llUp = ViewBindings.findChildViewById(rootView, id);
      if (llUp == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_up;
      TextView tvUp = ViewBindings.findChildViewById(rootView, id);
      if (tvUp == null) {
        break missingId;
      }

      // This point is reached only after every lookup has passed. The root must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new ItemAntiqueStoryBottomBinding((ConstraintLayout) rootView, ivComment, ivShare,
          ivUp, llComment, binding_llNickname, llShare, llUp, tvComment, tvShare, tvUp);
    }
    // This point is reached only through a break, and the resource name of the failing id becomes
    // the message of the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
