/*
 * Exposes the views of the header_museum layout as typed final fields over a ConstraintLayout
 * root. inflate creates the tree from the layout resource, and bind finds the twelve required
 * descendants by id. A failed lookup aborts construction with a NullPointerException naming the
 * id. The root and the container_museum view are separate objects here, because the container is
 * found by its own id beneath the root.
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

public final class HeaderMuseumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id as a descendant, so it is a different view from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout containerMuseum;

  @NonNull
  public final RoundCornerImageView ivBg;

  /**
   * rvBottom and rvTop have the same type and differ only in the ids rv_bottom and rv_top.
   * Swapping those ids in the layout would silently swap the fields.
   */
  @NonNull
  public final AutoScrollRecyclerView rvBottom;

  @NonNull
  public final AutoScrollRecyclerView rvTop;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final FakeBoldTextView tvAll;

  @NonNull
  public final TextView tvAntiqueNum;

  @NonNull
  public final TextView tvAntiqueNumTips;

  @NonNull
  public final FakeBoldTextView tvChange;

  @NonNull
  public final FakeBoldTextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any widget class under v_line satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  private HeaderMuseumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerMuseum, @NonNull RoundCornerImageView ivBg,
      @NonNull AutoScrollRecyclerView rvBottom, @NonNull AutoScrollRecyclerView rvTop,
      @NonNull TextView tvAddress, @NonNull FakeBoldTextView tvAll,
      @NonNull TextView tvAntiqueNum, @NonNull TextView tvAntiqueNumTips,
      @NonNull FakeBoldTextView tvChange, @NonNull FakeBoldTextView tvName,
      @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.containerMuseum = containerMuseum;
    this.ivBg = ivBg;
    this.rvBottom = rvBottom;
    this.rvTop = rvTop;
    this.tvAddress = tvAddress;
    this.tvAll = tvAll;
    this.tvAntiqueNum = tvAntiqueNum;
    this.tvAntiqueNumTips = tvAntiqueNumTips;
    this.tvChange = tvChange;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderMuseumBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach. The root then gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMuseumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so bind always receives the
    // layout's own root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.header_museum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMuseumBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; its id is then reported.
    int id;
    // Each of the twelve lookups stores its id before searching, so after a break, id names
    // exactly the first view not found. Later ids are not checked. For example, a layout missing
    // both tv_name and v_line reports only tv_name.
    missingId: {
      id = R.id.container_museum;
      // The assignment casts to the declared type. A view of a different class under
      // container_museum throws ClassCastException rather than being reported as missing.
      ConstraintLayout containerMuseum = ViewBindings.findChildViewById(rootView, id);
      if (containerMuseum == null) {
        break missingId;
      }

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
      FakeBoldTextView tvAll = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_change;
      FakeBoldTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FakeBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new HeaderMuseumBinding((ConstraintLayout) rootView, containerMuseum, ivBg, rvBottom,
          rvTop, tvAddress, tvAll, tvAntiqueNum, tvAntiqueNumTips, tvChange, tvName, tvTitle,
          vLine);
    }
    // The name comes from the resource table in package:type/entry form, turning the bare int into
    // something readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
