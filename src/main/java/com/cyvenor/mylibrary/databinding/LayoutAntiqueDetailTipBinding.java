/*
 * Holds typed references to the fifteen child views of the layout_antique_detail_tip layout, which
 * sit under its ConstraintLayout root. The binding can be created on its own through inflate, or
 * by ItemTestFeedBinding.bind from the included tip view found in the feed item. bind looks up
 * every child by ID and constructs the binding only once all are present. The first absent ID ends
 * the lookups with a NullPointerException that names it.
 */
package com.cyvenor.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.mylibrary.R;

public final class LayoutAntiqueDetailTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTipRoot;

  @NonNull
  public final ImageView ivTipFour;

  @NonNull
  public final ImageView ivTipOne;

  @NonNull
  public final ImageView ivTipThree;

  @NonNull
  public final ImageView ivTipTwo;

  @NonNull
  public final TextView tvTipButton;

  @NonNull
  public final TextView tvTipFour;

  @NonNull
  public final TextView tvTipFourSub;

  @NonNull
  public final TextView tvTipOne;

  @NonNull
  public final TextView tvTipOneSub;

  @NonNull
  public final TextView tvTipThree;

  @NonNull
  public final TextView tvTipThreeSub;

  @NonNull
  public final TextView tvTipTitle;

  @NonNull
  public final TextView tvTipTwo;

  @NonNull
  public final TextView tvTipTwoSub;

  /**
   * Private, so instances come only from bind after every child was found, and all fifteen fields
   * are non-null.
   */
  private LayoutAntiqueDetailTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flTipRoot, @NonNull ImageView ivTipFour, @NonNull ImageView ivTipOne,
      @NonNull ImageView ivTipThree, @NonNull ImageView ivTipTwo, @NonNull TextView tvTipButton,
      @NonNull TextView tvTipFour, @NonNull TextView tvTipFourSub, @NonNull TextView tvTipOne,
      @NonNull TextView tvTipOneSub, @NonNull TextView tvTipThree, @NonNull TextView tvTipThreeSub,
      @NonNull TextView tvTipTitle, @NonNull TextView tvTipTwo, @NonNull TextView tvTipTwoSub) {
    this.rootView = rootView;
    this.flTipRoot = flTipRoot;
    this.ivTipFour = ivTipFour;
    this.ivTipOne = ivTipOne;
    this.ivTipThree = ivTipThree;
    this.ivTipTwo = ivTipTwo;
    this.tvTipButton = tvTipButton;
    this.tvTipFour = tvTipFour;
    this.tvTipFourSub = tvTipFourSub;
    this.tvTipOne = tvTipOne;
    this.tvTipOneSub = tvTipOneSub;
    this.tvTipThree = tvTipThree;
    this.tvTipThreeSub = tvTipThreeSub;
    this.tvTipTitle = tvTipTitle;
    this.tvTipTwo = tvTipTwo;
    this.tvTipTwoSub = tvTipTwoSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAntiqueDetailTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since parent.addView is called directly.
   */
  @NonNull
  public static LayoutAntiqueDetailTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent in place of the layout root; a non-null
    // parent still provides layout parameters for that root.
    View root = inflater.inflate(R.layout.layout_antique_detail_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind fails after an attach, the root stays in parent while the exception propagates.
    return bind(root);
  }

  /**
   * When called from the feed binding, rootView is the included tip view, so the lookups search
   * only inside that subtree and IDs elsewhere in the feed item are not seen.
   */
  @NonNull
  public static LayoutAntiqueDetailTipBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be reported after the block.
    int id;
    // Lookups run in field-declaration order, which decides which ID is reported: if iv_tip_two
    // and tv_tip_title are both missing, the break happens at iv_tip_two and that ID is named.
    missingId: {
      id = R.id.fl_tip_root;
      // The assignment casts to FrameLayout, so a view of another class under this ID throws
      // ClassCastException instead of reaching the missing-ID path.
      FrameLayout flTipRoot = rootView.findViewById(id);
      if (flTipRoot == null) {
        break missingId;
      }

      id = R.id.iv_tip_four;
      ImageView ivTipFour = rootView.findViewById(id);
      if (ivTipFour == null) {
        break missingId;
      }

      id = R.id.iv_tip_one;
      ImageView ivTipOne = rootView.findViewById(id);
      if (ivTipOne == null) {
        break missingId;
      }

      id = R.id.iv_tip_three;
      ImageView ivTipThree = rootView.findViewById(id);
      if (ivTipThree == null) {
        break missingId;
      }

      id = R.id.iv_tip_two;
      ImageView ivTipTwo = rootView.findViewById(id);
      if (ivTipTwo == null) {
        break missingId;
      }

      id = R.id.tv_tip_button;
      TextView tvTipButton = rootView.findViewById(id);
      if (tvTipButton == null) {
        break missingId;
      }

      id = R.id.tv_tip_four;
      TextView tvTipFour = rootView.findViewById(id);
      if (tvTipFour == null) {
        break missingId;
      }

      id = R.id.tv_tip_four_sub;
      TextView tvTipFourSub = rootView.findViewById(id);
      if (tvTipFourSub == null) {
        break missingId;
      }

      id = R.id.tv_tip_one;
      TextView tvTipOne = rootView.findViewById(id);
      if (tvTipOne == null) {
        break missingId;
      }

      id = R.id.tv_tip_one_sub;
      TextView tvTipOneSub = rootView.findViewById(id);
      if (tvTipOneSub == null) {
        break missingId;
      }

      id = R.id.tv_tip_three;
      TextView tvTipThree = rootView.findViewById(id);
      if (tvTipThree == null) {
        break missingId;
      }

      id = R.id.tv_tip_three_sub;
      TextView tvTipThreeSub = rootView.findViewById(id);
      if (tvTipThreeSub == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = rootView.findViewById(id);
      if (tvTipTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip_two;
      TextView tvTipTwo = rootView.findViewById(id);
      if (tvTipTwo == null) {
        break missingId;
      }

      id = R.id.tv_tip_two_sub;
      TextView tvTipTwoSub = rootView.findViewById(id);
      if (tvTipTwoSub == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // fails only once every child was found.
      return new LayoutAntiqueDetailTipBinding((ConstraintLayout) rootView, flTipRoot, ivTipFour,
          ivTipOne, ivTipThree, ivTipTwo, tvTipButton, tvTipFour, tvTipFourSub, tvTipOne,
          tvTipOneSub, tvTipThree, tvTipThreeSub, tvTipTitle, tvTipTwo, tvTipTwoSub);
    }
    // id holds the ID assigned just before the break; getResourceName resolves it to a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
