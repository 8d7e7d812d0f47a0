/*
 * Holds typed references to the item_home_anim_banner layout: a ConstraintLayout root with an
 * AntiqueDailyView, an ImageView, a LinearLayout and two TextView children. inflate creates the
 * layout and passes its root to bind, which also works on an existing tree. bind finds the five
 * children in the order dv, iv_antique, ll_antique, tv_description, tv_title and creates the
 * instance only when all are present, so no public field is null on an instance.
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
import com.elvitia.mylibrary.view.AntiqueDailyView;

public final class ItemHomeAnimBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AntiqueDailyView dv;

  @NonNull
  public final ImageView ivAntique;

  @NonNull
  public final LinearLayout llAntique;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances, after every child has been found.
   */
  private ItemHomeAnimBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AntiqueDailyView dv, @NonNull ImageView ivAntique,
      @NonNull LinearLayout llAntique, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dv = dv;
    this.ivAntique = ivAntique;
    this.llAntique = llAntique;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAnimBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAnimBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root that bind expects, while parent still
    // provides layout parameters; addView below needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_home_anim_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAnimBannerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error thrown below.
    int id;
    // Each lookup first stores its id, so a break leaves the id of the first absent view; a tree
    // missing both iv_antique and tv_title reports only iv_antique.
    missingId: {
      id = R.id.dv;
      AntiqueDailyView dv = ViewBindings.findChildViewById(rootView, id);
      if (dv == null) {
        break missingId;
      }

      id = R.id.iv_antique;
      ImageView ivAntique = ViewBindings.findChildViewById(rootView, id);
      if (ivAntique == null) {
        break missingId;
      }

      id = R.id.ll_antique;
      LinearLayout llAntique = ViewBindings.findChildViewById(rootView, id);
      if (llAntique == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ItemHomeAnimBannerBinding((ConstraintLayout) rootView, dv, ivAntique, llAntique,
          tvDescription, tvTitle);
    }
    // getResourceName gives the package-qualified name of the missing id, such as one ending in
    // id/ll_antique, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
