/*
 * Binds the vote layout's eighteen child views and its LinearLayout root to typed fields that are
 * never null. The two inflate overloads end in bind, which looks up each child by ID and throws a
 * NullPointerException naming the first ID it cannot find. Unlike the other bindings in this
 * package, this class does not expose the root as a separate public field. The root is also cast
 * only at construction, after every child lookup has succeeded, so a root of the wrong type passes
 * all eighteen lookups and then fails with ClassCastException. Option-related views come in pairs
 * numbered 01 and 02, and each member of a pair has its own field.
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

public final class LayoutCommentVoteBinding implements ViewBinding {
  /**
   * This is the only reference to the root. No public field duplicates it, so callers reach it
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding holds exactly two views of each option kind, 01 and 02, and each one is resolved
   * by its own ID.
   */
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

  private LayoutCommentVoteBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout flVoteOptionResult01, @NonNull RelativeLayout flVoteOptionResult02,
      @NonNull FrameLayout flVoteTextMore, @NonNull ImageView ivVoteOption01,
      @NonNull ImageView ivVoteOption02, @NonNull ImageView ivVoteOptionResult01,
      @NonNull ImageView ivVoteOptionResult02, @NonNull LinearLayout llVoteImage,
      @NonNull LinearLayout llVoteOptionContent, @NonNull LinearLayout llVoteOptionResult,
      @NonNull LinearLayout llVoteText, @NonNull NestRecyclerView rvVoteText,
      @NonNull TextView tvVoteOptionContent01, @NonNull TextView tvVoteOptionContent02,
      @NonNull TextView tvVoteOptionResult01, @NonNull TextView tvVoteOptionResult02,
      @NonNull TextView tvVoteStatus, @NonNull TextView tvVoteTitle) {
    // The constructor is private, and only bind calls it after all eighteen null checks have
    // passed.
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentVoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so parent only supplies layout params. The root is
    // then added manually when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_comment_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentVoteBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups start directly with the children. There is no early cast of the root here, unlike
      // the sibling bindings.
      id = R.id.fl_vote_option_result_01;
      // findViewById's generic result is cast to the declared type at this assignment. An ID that
      // belongs to a view of another class therefore throws ClassCastException here, not the
      // missing-view NullPointerException.
      RelativeLayout flVoteOptionResult01 = rootView.findViewById(id);
      if (flVoteOptionResult01 == null) {
        break missingId;
      }

      id = R.id.fl_vote_option_result_02;
      RelativeLayout flVoteOptionResult02 = rootView.findViewById(id);
      if (flVoteOptionResult02 == null) {
        break missingId;
      }

      id = R.id.fl_vote_text_more;
      FrameLayout flVoteTextMore = rootView.findViewById(id);
      if (flVoteTextMore == null) {
        break missingId;
      }

      id = R.id.iv_vote_option_01;
      ImageView ivVoteOption01 = rootView.findViewById(id);
      if (ivVoteOption01 == null) {
        break missingId;
      }

      id = R.id.iv_vote_option_02;
      ImageView ivVoteOption02 = rootView.findViewById(id);
      if (ivVoteOption02 == null) {
        break missingId;
      }

      id = R.id.iv_vote_option_result_01;
      ImageView ivVoteOptionResult01 = rootView.findViewById(id);
      if (ivVoteOptionResult01 == null) {
        break missingId;
      }

      id = R.id.iv_vote_option_result_02;
      ImageView ivVoteOptionResult02 = rootView.findViewById(id);
      if (ivVoteOptionResult02 == null) {
        break missingId;
      }

      id = R.id.ll_vote_image;
      LinearLayout llVoteImage = rootView.findViewById(id);
      if (llVoteImage == null) {
        break missingId;
      }

      id = R.id.ll_vote_option_content;
      LinearLayout llVoteOptionContent = rootView.findViewById(id);
      if (llVoteOptionContent == null) {
        break missingId;
      }

      id = R.id.ll_vote_option_result;
      LinearLayout llVoteOptionResult = rootView.findViewById(id);
      if (llVoteOptionResult == null) {
        break missingId;
      }

      id = R.id.ll_vote_text;
      LinearLayout llVoteText = rootView.findViewById(id);
      if (llVoteText == null) {
        break missingId;
      }

      id = R.id.rv_vote_text;
      // As with the other lookups, the view found under this ID must be a NestRecyclerView, or the
      // assignment throws ClassCastException.
      NestRecyclerView rvVoteText = rootView.findViewById(id);
      if (rvVoteText == null) {
        break missingId;
      }

      id = R.id.tv_vote_option_content_01;
      TextView tvVoteOptionContent01 = rootView.findViewById(id);
      if (tvVoteOptionContent01 == null) {
        break missingId;
      }

      id = R.id.tv_vote_option_content_02;
      TextView tvVoteOptionContent02 = rootView.findViewById(id);
      if (tvVoteOptionContent02 == null) {
        break missingId;
      }

      id = R.id.tv_vote_option_result_01;
      TextView tvVoteOptionResult01 = rootView.findViewById(id);
      if (tvVoteOptionResult01 == null) {
        break missingId;
      }

      id = R.id.tv_vote_option_result_02;
      TextView tvVoteOptionResult02 = rootView.findViewById(id);
      if (tvVoteOptionResult02 == null) {
        break missingId;
      }

      id = R.id.tv_vote_status;
      TextView tvVoteStatus = rootView.findViewById(id);
      if (tvVoteStatus == null) {
        break missingId;
      }

      id = R.id.tv_vote_title;
      TextView tvVoteTitle = rootView.findViewById(id);
      if (tvVoteTitle == null) {
        break missingId;
      }

      // This is the only cast of the root, and it runs after all eighteen lookups. A root that is
      // not a LinearLayout fails here even when every child exists.
      return new LayoutCommentVoteBinding((LinearLayout) rootView, flVoteOptionResult01,
          flVoteOptionResult02, flVoteTextMore, ivVoteOption01, ivVoteOption02, ivVoteOptionResult01,
          ivVoteOptionResult02, llVoteImage, llVoteOptionContent, llVoteOptionResult, llVoteText,
          rvVoteText, tvVoteOptionContent01, tvVoteOptionContent02, tvVoteOptionResult01,
          tvVoteOptionResult02, tvVoteStatus, tvVoteTitle);
    }
    // id keeps the last ID tried. For example, if the first seventeen views resolve but
    // tv_vote_title does not, id equals R.id.tv_vote_title, and its full resource name appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
