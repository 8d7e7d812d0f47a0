/*
 * Collects typed references to the ten required children of the header_digital_product layout,
 * which mix RoundCornerImageView, FakeBoldTextView, TextView and a plain View, and keeps the
 * ConstraintLayout root. The inflate overloads build the tree, attach it if asked, and then call
 * bind to search each id in turn. The holder is built only after all ten lookups succeed;
 * otherwise an exception names the first id not found.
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

public final class HeaderDigitalProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivAntique and ivBg share the RoundCornerImageView type, so only their ids, iv_antique and
   * iv_bg, tell them apart.
   */
  @NonNull
  public final RoundCornerImageView ivAntique;

  @NonNull
  public final RoundCornerImageView ivBg;

  @NonNull
  public final FakeBoldTextView tvAntique;

  @NonNull
  public final TextView tvAntiqueTitle;

  @NonNull
  public final FakeBoldTextView tvBuy;

  @NonNull
  public final TextView tvGoSee;

  @NonNull
  public final FakeBoldTextView tvPrice;

  @NonNull
  public final FakeBoldTextView tvPriceRmb;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final View vBg;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * found non-null. Field order matches parameter order.
   */
  private HeaderDigitalProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView ivAntique, @NonNull RoundCornerImageView ivBg,
      @NonNull FakeBoldTextView tvAntique, @NonNull TextView tvAntiqueTitle,
      @NonNull FakeBoldTextView tvBuy, @NonNull TextView tvGoSee, @NonNull FakeBoldTextView tvPrice,
      @NonNull FakeBoldTextView tvPriceRmb, @NonNull TextView tvProduct, @NonNull View vBg) {
    this.rootView = rootView;
    this.ivAntique = ivAntique;
    this.ivBg = ivBg;
    this.tvAntique = tvAntique;
    this.tvAntiqueTitle = tvAntiqueTitle;
    this.tvBuy = tvBuy;
    this.tvGoSee = tvGoSee;
    this.tvPrice = tvPrice;
    this.tvPriceRmb = tvPriceRmb;
    this.tvProduct = tvProduct;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderDigitalProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderDigitalProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root. With true, LayoutInflater would
    // return parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.header_digital_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderDigitalProductBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in the listed order. For example, if tv_go_see is missing, six ids are
    // tried, the first five succeed, and id holds R.id.tv_go_see when the block is left.
    missingId: {
      id = R.id.iv_antique;
      RoundCornerImageView ivAntique = ViewBindings.findChildViewById(rootView, id);
      if (ivAntique == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      RoundCornerImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_antique;
      FakeBoldTextView tvAntique = ViewBindings.findChildViewById(rootView, id);
      if (tvAntique == null) {
        break missingId;
      }

      id = R.id.tv_antique_title;
      TextView tvAntiqueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAntiqueTitle == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      FakeBoldTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_go_see;
      TextView tvGoSee = ViewBindings.findChildViewById(rootView, id);
      if (tvGoSee == null) {
        break missingId;
      }

      id = R.id.tv_price;
      FakeBoldTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_rmb;
      FakeBoldTextView tvPriceRmb = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRmb == null) {
        break missingId;
      }

      id = R.id.tv_product;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.v_bg;
      // v_bg may be any View subclass, since the field is typed as View.
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      return new HeaderDigitalProductBinding((ConstraintLayout) rootView, ivAntique, ivBg, tvAntique,
          tvAntiqueTitle, tvBuy, tvGoSee, tvPrice, tvPriceRmb, tvProduct, vBg);
    }
    // The message joins the fixed prefix with the resource name, so a missing tv_buy yields text
    // ending in id/tv_buy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
