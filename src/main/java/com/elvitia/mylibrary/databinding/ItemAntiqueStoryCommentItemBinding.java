/*
 * Binds a list-item layout with an image, a shadow view, two text views and two nested sections, a
 * bottom row and a nickname row. Inflation goes through bind, which resolves the views in a fixed
 * order and turns the ll_bottom and ll_nickname views into their own bindings as it reaches them.
 * A missing view at either level stops the build with an exception; otherwise every part is
 * exposed as a final field.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mylibrary.R;

public final class ItemAntiqueStoryCommentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView ivImage;

  /**
   * This field is typed as a plain View, so any view class under iv_shadow is accepted.
   */
  @NonNull
  public final View ivShadow;

  /**
   * ll_bottom is wrapped in ItemAntiqueStoryBottomBinding, whose bind casts that view to
   * ConstraintLayout, so the layout must use a ConstraintLayout at this id.
   */
  @NonNull
  public final ItemAntiqueStoryBottomBinding llBottom;

  @NonNull
  public final ItemAntiqueStoryNicknameBinding llNickname;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ItemAntiqueStoryCommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView ivImage, @NonNull View ivShadow,
      @NonNull ItemAntiqueStoryBottomBinding llBottom,
      @NonNull ItemAntiqueStoryNicknameBinding llNickname, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivShadow = ivShadow;
    this.llBottom = llBottom;
    this.llNickname = llNickname;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAntiqueStoryCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAntiqueStoryCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the parent only supplies layout parameters, and the addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_antique_story_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAntiqueStoryCommentItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_image;
      RoundCornerImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      View ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      View llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }
      // This nested bind runs its own ten lookups. If one of them fails, it throws with its own id
      // before tv_desc and tv_title here are checked.
      ItemAntiqueStoryBottomBinding binding_llBottom = ItemAntiqueStoryBottomBinding.bind(llBottom);

      id = R.id.ll_nickname;
      View llNickname = ViewBindings.findChildViewById(rootView, id);
      if (llNickname == null) {
        break missingId;
      }
      // The nickname section gets its own binding from the found view, so the views that binding
      // expects must sit inside ll_nickname.
      ItemAntiqueStoryNicknameBinding binding_llNickname = ItemAntiqueStoryNicknameBinding.bind(llNickname);

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemAntiqueStoryCommentItemBinding((ConstraintLayout) rootView, ivImage, ivShadow,
          binding_llBottom, binding_llNickname, tvDesc, tvTitle);
    }
    // This message covers only ids missing at this level, because failures inside the nested
    // bottom binding throw from its own bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
