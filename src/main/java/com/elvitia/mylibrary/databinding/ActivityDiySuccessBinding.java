/*
 * Binds the activity_diy_success layout so that its views, including a Banner, two RecyclerViews
 * and a ViewStub, are reachable as typed public fields. The inflate overloads create the tree from
 * that layout and hand the root to bind. bind checks twenty child IDs in a fixed order and builds
 * the binding through the private constructor only when all are present. The root itself fills two
 * fields, rootView and clDiySuccessRoot. If any child is missing, bind throws with the resource
 * name of the first absent ID rather than returning a partial object.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.banner.Banner;
import com.elvitia.mylibrary.R;

/**
 * DIY成功页面
 */
public final class ActivityDiySuccessBinding implements ViewBinding {
  /**
   * The inflated root; the same object is also stored in clDiySuccessRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerDiyContent;

  /**
   * Not looked up by ID: bind assigns the root view itself after a cast, so this field and getRoot
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clDiySuccessRoot;

  @NonNull
  public final FrameLayout flContainerTopNavigation;

  @NonNull
  public final ImageView ivDiySuccessBack;

  @NonNull
  public final ImageView ivPhoneCase;

  @NonNull
  public final ImageView ivTShirt;

  @NonNull
  public final RelativeLayout layoutBtnGroup;

  @NonNull
  public final LinearLayout layoutBtnGroupOnline;

  @NonNull
  public final LinearLayout llPhoneCase;

  @NonNull
  public final LinearLayout llShirt;

  @NonNull
  public final RecyclerView rvDiySuccessBottom;

  @NonNull
  public final RecyclerView rvDiySuccessTop;

  @NonNull
  public final TextView tvCreateTips;

  @NonNull
  public final TextView tvCustomizeProduct;

  @NonNull
  public final TextView tvCustomizeProductOffline;

  /**
   * Held as an ImageView; bind looks up tv_diy_share with that type and fails with a
   * ClassCastException if the view is a different class.
   */
  @NonNull
  public final ImageView tvDiyShare;

  @NonNull
  public final TextView tvNftCasting;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBottomShadow;

  /**
   * Refers to the stub as found at bind time. Once ViewStub.inflate runs, the stub removes itself
   * from its parent, so the inflated content has to be reached through the view that inflate
   * returns.
   */
  @NonNull
  public final ViewStub viewStub;

  @NonNull
  public final View viewTopShadow;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ActivityDiySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerDiyContent, @NonNull ConstraintLayout clDiySuccessRoot,
      @NonNull FrameLayout flContainerTopNavigation, @NonNull ImageView ivDiySuccessBack,
      @NonNull ImageView ivPhoneCase, @NonNull ImageView ivTShirt,
      @NonNull RelativeLayout layoutBtnGroup, @NonNull LinearLayout layoutBtnGroupOnline,
      @NonNull LinearLayout llPhoneCase, @NonNull LinearLayout llShirt,
      @NonNull RecyclerView rvDiySuccessBottom, @NonNull RecyclerView rvDiySuccessTop,
      @NonNull TextView tvCreateTips, @NonNull TextView tvCustomizeProduct,
      @NonNull TextView tvCustomizeProductOffline, @NonNull ImageView tvDiyShare,
      @NonNull TextView tvNftCasting, @NonNull TextView tvTitle, @NonNull View viewBottomShadow,
      @NonNull ViewStub viewStub, @NonNull View viewTopShadow) {
    this.rootView = rootView;
    this.bannerDiyContent = bannerDiyContent;
    this.clDiySuccessRoot = clDiySuccessRoot;
    this.flContainerTopNavigation = flContainerTopNavigation;
    this.ivDiySuccessBack = ivDiySuccessBack;
    this.ivPhoneCase = ivPhoneCase;
    this.ivTShirt = ivTShirt;
    this.layoutBtnGroup = layoutBtnGroup;
    this.layoutBtnGroupOnline = layoutBtnGroupOnline;
    this.llPhoneCase = llPhoneCase;
    this.llShirt = llShirt;
    this.rvDiySuccessBottom = rvDiySuccessBottom;
    this.rvDiySuccessTop = rvDiySuccessTop;
    this.tvCreateTips = tvCreateTips;
    this.tvCustomizeProduct = tvCustomizeProduct;
    this.tvCustomizeProductOffline = tvCustomizeProductOffline;
    this.tvDiyShare = tvDiyShare;
    this.tvNftCasting = tvNftCasting;
    this.tvTitle = tvTitle;
    this.viewBottomShadow = viewBottomShadow;
    this.viewStub = viewStub;
    this.viewTopShadow = viewTopShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's parent-dependent layout attributes are discarded and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutParams come from parent when one is given, while
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_diy_success, parent, false);
    // parent must be non-null whenever attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so when attachToParent was true, a failed lookup leaves
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDiySuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child view; leaves the block at the first one that is missing.
    int id;
    // Each lookup sets id first, so a break carries the failing ID out of the block to the error
    // path below.
    missingId: {
      id = R.id.banner_diy_content;
      // findChildViewById searches beneath rootView and returns null when nothing has the ID. The
      // result is cast to Banner on assignment, so a view of another class throws
      // ClassCastException.
      Banner bannerDiyContent = ViewBindings.findChildViewById(rootView, id);
      if (bannerDiyContent == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups, so a root that is not a ConstraintLayout fails
      // with ClassCastException even when every child exists.
      ConstraintLayout clDiySuccessRoot = (ConstraintLayout) rootView;

      id = R.id.fl_container_top_navigation;
      FrameLayout flContainerTopNavigation = ViewBindings.findChildViewById(rootView, id);
      if (flContainerTopNavigation == null) {
        break missingId;
      }

      id = R.id.iv_diy_success_back;
      ImageView ivDiySuccessBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDiySuccessBack == null) {
        break missingId;
      }

      id = R.id.iv_phone_case;
      ImageView ivPhoneCase = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneCase == null) {
        break missingId;
      }

      id = R.id.iv_t_shirt;
      ImageView ivTShirt = ViewBindings.findChildViewById(rootView, id);
      if (ivTShirt == null) {
        break missingId;
      }

      id = R.id.layout_btn_group;
      RelativeLayout layoutBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnGroup == null) {
        break missingId;
      }

      id = R.id.layout_btn_group_online;
      LinearLayout layoutBtnGroupOnline = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnGroupOnline == null) {
        break missingId;
      }

      id = R.id.ll_phone_case;
      LinearLayout llPhoneCase = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneCase == null) {
        break missingId;
      }

      id = R.id.ll_shirt;
      LinearLayout llShirt = ViewBindings.findChildViewById(rootView, id);
      if (llShirt == null) {
        break missingId;
      }

      id = R.id.rv_diy_success_bottom;
      RecyclerView rvDiySuccessBottom = ViewBindings.findChildViewById(rootView, id);
      if (rvDiySuccessBottom == null) {
        break missingId;
      }

      id = R.id.rv_diy_success_top;
      RecyclerView rvDiySuccessTop = ViewBindings.findChildViewById(rootView, id);
      if (rvDiySuccessTop == null) {
        break missingId;
      }

      id = R.id.tv_create_tips;
      TextView tvCreateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTips == null) {
        break missingId;
      }

      id = R.id.tv_customize_product;
      TextView tvCustomizeProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizeProduct == null) {
        break missingId;
      }

      id = R.id.tv_customize_product_offline;
      TextView tvCustomizeProductOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizeProductOffline == null) {
        break missingId;
      }

      id = R.id.tv_diy_share;
      ImageView tvDiyShare = ViewBindings.findChildViewById(rootView, id);
      if (tvDiyShare == null) {
        break missingId;
      }

      id = R.id.tv_nft_casting;
      TextView tvNftCasting = ViewBindings.findChildViewById(rootView, id);
      if (tvNftCasting == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom_shadow;
      View viewBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomShadow == null) {
        break missingId;
      }

      id = R.id.viewStub;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      id = R.id.view_top_shadow;
      View viewTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewTopShadow == null) {
        break missingId;
      }

      // All twenty lookups succeeded; the root is cast again and passed as both the root and
      // clDiySuccessRoot.
      return new ActivityDiySuccessBinding((ConstraintLayout) rootView, bannerDiyContent,
          clDiySuccessRoot, flContainerTopNavigation, ivDiySuccessBack, ivPhoneCase, ivTShirt,
          layoutBtnGroup, layoutBtnGroupOnline, llPhoneCase, llShirt, rvDiySuccessBottom,
          rvDiySuccessTop, tvCreateTips, tvCustomizeProduct, tvCustomizeProductOffline, tvDiyShare,
          tvNftCasting, tvTitle, viewBottomShadow, viewStub, viewTopShadow);
    }
    // Example: if view_top_shadow, the last lookup, is missing, every earlier view was found and
    // id equals R.id.view_top_shadow. The exception text then ends with id/view_top_shadow, in the
    // package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is reported, even if later ones are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
