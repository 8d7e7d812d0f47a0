/*
 * Binds the header_museum_new layout, whose root ConstraintLayout doubles as the containerMuseum
 * field. inflate builds the tree and passes its root to bind. bind casts the root, then resolves
 * nine descendants by id and fails with a NullPointerException naming the first one absent. There
 * is no lookup for the container, so a missing container can never be reported; a wrong root type
 * surfaces as ClassCastException instead.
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

import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.view.AutoScrollRecyclerView;

public final class HeaderMuseumNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, so changes made through containerMuseum and through getRoot
   * affect one view.
   */
  @NonNull
  public final ConstraintLayout containerMuseum;

  @NonNull
  public final RoundCornerImageView ivBg;

  @NonNull
  public final AutoScrollRecyclerView rvBottom;

  @NonNull
  public final AutoScrollRecyclerView rvTop;

  @NonNull
  public final TextView tvAddress;

  /**
   * Typed as TextView; a subclass placed under tv_all still passes the lookup.
   */
  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAntiqueNum;

  @NonNull
  public final TextView tvAntiqueNumTips;

  @NonNull
  public final FakeBoldTextView tvName;

  @NonNull
  public final View vLine;

  private HeaderMuseumNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerMuseum, @NonNull RoundCornerImageView ivBg,
      @NonNull AutoScrollRecyclerView rvBottom, @NonNull AutoScrollRecyclerView rvTop,
      @NonNull TextView tvAddress, @NonNull TextView tvAll, @NonNull TextView tvAntiqueNum,
      @NonNull TextView tvAntiqueNumTips, @NonNull FakeBoldTextView tvName, @NonNull View vLine) {
    this.rootView = rootView;
    this.containerMuseum = containerMuseum;
    this.ivBg = ivBg;
    this.rvBottom = rvBottom;
    this.rvTop = rvTop;
    this.tvAddress = tvAddress;
    this.tvAll = tvAll;
    this.tvAntiqueNum = tvAntiqueNum;
    this.tvAntiqueNumTips = tvAntiqueNumTips;
    this.tvName = tvName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderMuseumNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no layout params are derived and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMuseumNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent. The inflater only uses parent for layout
    // params here.
    View root = inflater.inflate(R.layout.header_museum_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMuseumNewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      // The cast happens before any lookup. A root that is not a ConstraintLayout throws
      // ClassCastException immediately, and the missing-id path is never reached.
      ConstraintLayout containerMuseum = (ConstraintLayout) rootView;

      // From here, each lookup sets id first, so a break leaves id naming the missing view. For
      // example, with iv_bg present but rv_bottom absent, rv_bottom is reported.
      id = R.id.iv_bg;
      RoundCornerImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.rv_bottom;
      AutoScrollRecyclerView rvBottom = ViewBindings.findChildViewById(rootView, id);
      if (rvBottom == null) {
        break missingId;
      }

      id = R.id.rv_top;
      AutoScrollRecyclerView rvTop = ViewBindings.findChildViewById(rootView, id);
      if (rvTop == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_antique_num;
      TextView tvAntiqueNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAntiqueNum == null) {
        break missingId;
      }

      id = R.id.tv_antique_num_tips;
      TextView tvAntiqueNumTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAntiqueNumTips == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FakeBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Casting rootView again yields the same object already held in containerMuseum, so both
      // fields refer to one view.
      return new HeaderMuseumNewBinding((ConstraintLayout) rootView, containerMuseum, ivBg,
          rvBottom, rvTop, tvAddress, tvAll, tvAntiqueNum, tvAntiqueNumTips, tvName, vLine);
    }
    // getResourceName converts the numeric id into package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
