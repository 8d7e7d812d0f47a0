/*
 * Wraps the layout_antique_detail_tip layout in an object exposing fifteen child views under a
 * ConstraintLayout root: one FrameLayout, four ImageViews and ten TextViews. Both inflate
 * overloads end in bind, which checks each child in turn and throws a NullPointerException naming
 * the first one it cannot find. Because construction happens only after all fifteen lookups
 * succeed, no public field of a returned binding is null, and the root cast is attempted last.
 */
package com.elvitia.mylibrary.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.elvitia.mylibrary.R;

public final class LayoutAntiqueDetailTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * flTipRoot is a FrameLayout found by id inside the layout, so it is a different view from the
   * ConstraintLayout root returned by getRoot.
   */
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

  /**
   * The tip views come in numbered sets, each with one ImageView, a TextView and a matching sub
   * TextView, alongside a single title and a button TextView; the fields are declared
   * alphabetically, so the members of a set are not next to each other.
   */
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
   * Parameters follow the same alphabetical order as the fields; because ten of them share the
   * TextView type, swapping two arguments still compiles but binds text to the wrong view, so the
   * call in bind must keep the order exact.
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
    // Produces an unattached root with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAntiqueDetailTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, and passing false keeps the return value as
    // the layout's root, which addView then attaches when asked. parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_antique_detail_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAntiqueDetailTipBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported below.
    int id;
    missingId: {
      // The first miss ends the search: for example, when tv_tip_one_sub is missing, the nine
      // lookups before it have already passed, id equals R.id.tv_tip_one_sub, and the five lookups
      // after it are skipped.
      id = R.id.fl_tip_root;
      FrameLayout flTipRoot = ViewBindings.findChildViewById(rootView, id);
      if (flTipRoot == null) {
        break missingId;
      }

      id = R.id.iv_tip_four;
      ImageView ivTipFour = ViewBindings.findChildViewById(rootView, id);
      if (ivTipFour == null) {
        break missingId;
      }

      id = R.id.iv_tip_one;
      ImageView ivTipOne = ViewBindings.findChildViewById(rootView, id);
      if (ivTipOne == null) {
        break missingId;
      }

      id = R.id.iv_tip_three;
      ImageView ivTipThree = ViewBindings.findChildViewById(rootView, id);
      if (ivTipThree == null) {
        break missingId;
      }

      id = R.id.iv_tip_two;
      ImageView ivTipTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTipTwo == null) {
        break missingId;
      }

      id = R.id.tv_tip_button;
      TextView tvTipButton = ViewBindings.findChildViewById(rootView, id);
      if (tvTipButton == null) {
        break missingId;
      }

      id = R.id.tv_tip_four;
      TextView tvTipFour = ViewBindings.findChildViewById(rootView, id);
      if (tvTipFour == null) {
        break missingId;
      }

      id = R.id.tv_tip_four_sub;
      TextView tvTipFourSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTipFourSub == null) {
        break missingId;
      }

      id = R.id.tv_tip_one;
      TextView tvTipOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTipOne == null) {
        break missingId;
      }

      id = R.id.tv_tip_one_sub;
      TextView tvTipOneSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTipOneSub == null) {
        break missingId;
      }

      id = R.id.tv_tip_three;
      TextView tvTipThree = ViewBindings.findChildViewById(rootView, id);
      if (tvTipThree == null) {
        break missingId;
      }

      id = R.id.tv_tip_three_sub;
      TextView tvTipThreeSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTipThreeSub == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip_two;
      TextView tvTipTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTwo == null) {
        break missingId;
      }

      id = R.id.tv_tip_two_sub;
      TextView tvTipTwoSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTwoSub == null) {
        break missingId;
      }

      // Arguments are passed in the constructor's parameter order and must be kept in step with it
      // whenever a view is added or removed.
      return new LayoutAntiqueDetailTipBinding((ConstraintLayout) rootView, flTipRoot, ivTipFour,
          ivTipOne, ivTipThree, ivTipTwo, tvTipButton, tvTipFour, tvTipFourSub, tvTipOne,
          tvTipOneSub, tvTipThree, tvTipThreeSub, tvTipTitle, tvTipTwo, tvTipTwoSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
