/*
 * Holds typed references to the views of the vote layout, so callers need no repeated findViewById
 * calls. A caller either inflates the layout through one of the two inflate methods, which both
 * end in bind, or hands an already inflated root straight to bind. bind looks up each of the
 * eighteen child views by id in a fixed order. It stops at the first one it cannot find and throws
 * with that id's resource name, and it builds the binding only when every lookup succeeds. All
 * fields are final, so the references stay fixed for the life of the binding.
 */
package com.cyvenor.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.comment.R;
import com.cyvenor.comment.widget.NestRecyclerView;

/**
 * Implements ViewBinding, so code that accepts any binding can reach the root through getRoot
 * without knowing this layout's views.
 */
public final class LayoutDamangCommentVoteBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same view that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout flVoteOptionResult01;

  @NonNull
  public final RelativeLayout flVoteOptionResult02;

  @NonNull
  public final FrameLayout flVoteTextMore;

  @NonNull
  public final ImageView ivVoteOption01;

  @NonNull
  public final ImageView ivVoteOption02;

  @NonNull
  public final ImageView ivVoteOptionResult01;

  @NonNull
  public final ImageView ivVoteOptionResult02;

  @NonNull
  public final LinearLayout llVoteImage;

  @NonNull
  public final LinearLayout llVoteOptionContent;

  @NonNull
  public final LinearLayout llVoteOptionResult;

  @NonNull
  public final LinearLayout llVoteText;

  @NonNull
  public final NestRecyclerView rvVoteText;

  @NonNull
  public final TextView tvVoteOptionContent01;

  @NonNull
  public final TextView tvVoteOptionContent02;

  @NonNull
  public final TextView tvVoteOptionResult01;

  @NonNull
  public final TextView tvVoteOptionResult02;

  @NonNull
  public final TextView tvVoteStatus;

  @NonNull
  public final TextView tvVoteTitle;

  /**
   * Private, so instances come only from bind, after every view has been checked for null; the
   * constructor itself only stores the references.
   */
  private LayoutDamangCommentVoteBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout flVoteOptionResult01, @NonNull RelativeLayout flVoteOptionResult02,
      @NonNull FrameLayout flVoteTextMore, @NonNull ImageView ivVoteOption01,
      @NonNull ImageView ivVoteOption02, @NonNull ImageView ivVoteOptionResult01,
      @NonNull ImageView ivVoteOptionResult02, @NonNull LinearLayout llVoteImage,
      @NonNull LinearLayout llVoteOptionContent, @NonNull LinearLayout llVoteOptionResult,
      @NonNull LinearLayout llVoteText, @NonNull NestRecyclerView rvVoteText,
      @NonNull TextView tvVoteOptionContent01, @NonNull TextView tvVoteOptionContent02,
      @NonNull TextView tvVoteOptionResult01, @NonNull TextView tvVoteOptionResult02,
      @NonNull TextView tvVoteStatus, @NonNull TextView tvVoteTitle) {
    this.rootView = rootView;
    this.flVoteOptionResult01 = flVoteOptionResult01;
    this.flVoteOptionResult02 = flVoteOptionResult02;
    this.flVoteTextMore = flVoteTextMore;
    this.ivVoteOption01 = ivVoteOption01;
    this.ivVoteOption02 = ivVoteOption02;
    this.ivVoteOptionResult01 = ivVoteOptionResult01;
    this.ivVoteOptionResult02 = ivVoteOptionResult02;
    this.llVoteImage = llVoteImage;
    this.llVoteOptionContent = llVoteOptionContent;
    this.llVoteOptionResult = llVoteOptionResult;
    this.llVoteText = llVoteText;
    this.rvVoteText = rvVoteText;
    this.tvVoteOptionContent01 = tvVoteOptionContent01;
    this.tvVoteOptionContent02 = tvVoteOptionContent02;
    this.tvVoteOptionResult01 = tvVoteOptionResult01;
    this.tvVoteOptionResult02 = tvVoteOptionResult02;
    this.tvVoteStatus = tvVoteStatus;
    this.tvVoteTitle = tvVoteTitle;
  }

  /**
   * Narrows the return type from View to LinearLayout, so callers can use LinearLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root are not turned into layout
   * params, and nothing is attached; the caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static LayoutDamangCommentVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDamangCommentVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout_ attributes yield fitting layout params, but always
    // passes false for attaching. Attaching is done below by addView, and the inflated root, not
    // the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.layout_damang_comment_vote, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming the first required id not found under rootView. rootView
   * must also be a LinearLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static LayoutDamangCommentVoteBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block, so after a break it still holds the id of the lookup
    // that failed.
    int id;
    // A lookup that returns null leaves the block with break, which leads only to the throw below;
    // full success returns from inside the block.
    missingId: {
      id = R.id.fl_vote_option_result_01;
      RelativeLayout flVoteOptionResult01 = (RelativeLayout) rootView.findViewById(id);
      if (flVoteOptionResult01 == null) {
        break missingId;
      }

      id = R.id.fl_vote_option_result_02;
      RelativeLayout flVoteOptionResult02 = (RelativeLayout) rootView.findViewById(id);
      if (flVoteOptionResult02 == null) {
        break missingId;
      }

      id = R.id.fl_vote_text_more;
      FrameLayout flVoteTextMore = (FrameLayout) rootView.findViewById(id);
      if (flVoteTextMore == null) {
        break missingId;
      }

      id = R.id.iv_vote_option_01;
      ImageView ivVoteOption01 = (ImageView) rootView.findViewById(id);
      if (ivVoteOption01 == null) {
        break missingId;
      }

      id = R.id.iv_vote_option_02;
      ImageView ivVoteOption02 = (ImageView) rootView.findViewById(id);
      if (ivVoteOption02 == null) {
        break missingId;
      }

      id = R.id.iv_vote_option_result_01;
      ImageView ivVoteOptionResult01 = (ImageView) rootView.findViewById(id);
      if (ivVoteOptionResult01 == null) {
        break missingId;
      }

      id = R.id.iv_vote_option_result_02;
      ImageView ivVoteOptionResult02 = (ImageView) rootView.findViewById(id);
      if (ivVoteOptionResult02 == null) {
        break missingId;
      }

      id = R.id.ll_vote_image;
      LinearLayout llVoteImage = (LinearLayout) rootView.findViewById(id);
      if (llVoteImage == null) {
        break missingId;
      }

      id = R.id.ll_vote_option_content;
      LinearLayout llVoteOptionContent = (LinearLayout) rootView.findViewById(id);
      if (llVoteOptionContent == null) {
        break missingId;
      }

      id = R.id.ll_vote_option_result;
      LinearLayout llVoteOptionResult = (LinearLayout) rootView.findViewById(id);
      if (llVoteOptionResult == null) {
        break missingId;
      }

      id = R.id.ll_vote_text;
      LinearLayout llVoteText = (LinearLayout) rootView.findViewById(id);
      if (llVoteText == null) {
        break missingId;
      }

      id = R.id.rv_vote_text;
      NestRecyclerView rvVoteText = (NestRecyclerView) rootView.findViewById(id);
      if (rvVoteText == null) {
        break missingId;
      }

      id = R.id.tv_vote_option_content_01;
      TextView tvVoteOptionContent01 = (TextView) rootView.findViewById(id);
      if (tvVoteOptionContent01 == null) {
        break missingId;
      }

      id = R.id.tv_vote_option_content_02;
      TextView tvVoteOptionContent02 = (TextView) rootView.findViewById(id);
      if (tvVoteOptionContent02 == null) {
        break missingId;
      }

      id = R.id.tv_vote_option_result_01;
      TextView tvVoteOptionResult01 = (TextView) rootView.findViewById(id);
      if (tvVoteOptionResult01 == null) {
        break missingId;
      }

      id = R.id.tv_vote_option_result_02;
      TextView tvVoteOptionResult02 = (TextView) rootView.findViewById(id);
      if (tvVoteOptionResult02 == null) {
        break missingId;
      }

      id = R.id.tv_vote_status;
      TextView tvVoteStatus = (TextView) rootView.findViewById(id);
      if (tvVoteStatus == null) {
        break missingId;
      }

      id = R.id.tv_vote_title;
      TextView tvVoteTitle = (TextView) rootView.findViewById(id);
      if (tvVoteTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view, so every constructor argument is
      // non-null, as the field annotations declare.
      return new LayoutDamangCommentVoteBinding((LinearLayout) rootView, flVoteOptionResult01,
          flVoteOptionResult02, flVoteTextMore, ivVoteOption01, ivVoteOption02, ivVoteOptionResult01,
          ivVoteOptionResult02, llVoteImage, llVoteOptionContent, llVoteOptionResult, llVoteText,
          rvVoteText, tvVoteOptionContent01, tvVoteOptionContent02, tvVoteOptionResult01,
          tvVoteOptionResult02, tvVoteStatus, tvVoteTitle);
    }
    // Turns the numeric id into its full resource name for the message. For example, if the first
    // ten lookups succeed and ll_vote_text is absent, id still holds R.id.ll_vote_text here, so
    // that name is reported and the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
