/*
 * Gives typed access to the views of the fragment_all_antique_v2 layout, so callers can reach them
 * without looking each one up again. Callers get an instance from inflate, which builds the layout
 * and passes its root to bind, or from bind directly when the view tree already exists. bind finds
 * every child by id and throws on the first one that is absent. Otherwise it casts the root to
 * FrameLayout and passes all references to the private constructor. The fields never change after
 * that, so one binding stays tied to the one view tree it was built from.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.elvitia.alllibrary.museum.pick.view.DynastySelectView;
import com.elvitia.alllibrary.museum.pick.view.MuseumPickNestRecyclerView;
import com.elvitia.basecore.ui.customview.EmptyView;
import com.elvitia.basecore.ui.feed.WaterfallFeedRv;
import com.elvitia.basecore.ui.refresh.CustomRefreshHeader;
import com.elvitia.mylibrary.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implements ViewBinding so code that only knows the interface can still get the root through
 * getRoot; every field is final and is assigned exactly once, in the constructor.
 */
public final class FragmentAllAntiqueV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final ConstraintLayout clLabelContainer;

  @NonNull
  public final ConstraintLayout clMaterialFloat;

  @NonNull
  public final ConstraintLayout clMaterialFloatFold;

  @NonNull
  public final CustomRefreshHeader classics;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DynastySelectView dsl;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final ImageView ivMaterialFloatFold;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSwitch3d;

  @NonNull
  public final ImageView ivSwitchDynasty;

  @NonNull
  public final ImageView ivSwitchMuseum;

  @NonNull
  public final LinearLayout llDynasty;

  @NonNull
  public final LinearLayout llLabelMore;

  @NonNull
  public final LinearLayout llSwitch3d;

  @NonNull
  public final LinearLayout llSwitchDynasty;

  @NonNull
  public final LinearLayout llSwitchMuseum;

  @NonNull
  public final LinearLayout llTopControl;

  @NonNull
  public final SmartRefreshLayout refreshLayoutMain;

  @NonNull
  public final WaterfallFeedRv rvFeed;

  @NonNull
  public final MuseumPickNestRecyclerView rvMaterial;

  @NonNull
  public final RecyclerView rvMaterialFloat;

  @NonNull
  public final TextView tvMaterialFloatFold;

  /**
   * Typed as EmptyView even though its id starts with tv_, so callers get EmptyView methods here,
   * not TextView ones.
   */
  @NonNull
  public final EmptyView tvNoContent;

  @NonNull
  public final TextView tvSwitch3d;

  @NonNull
  public final TextView tvSwitchDynasty;

  @NonNull
  public final TextView tvSwitchMuseum;

  @NonNull
  public final View vBgAlllibTop;

  @NonNull
  public final View vDividerMaterialFloat;

  @NonNull
  public final EmptyView vEmpty;

  /**
   * Declared as ImageView, so the view with id v_more_shadow must be an ImageView in the layout,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView vMoreShadow;

  @NonNull
  public final View vShadowMaterialFloat;

  /**
   * Declared as Toolbar; bind casts whatever view carries id view_white_background to this type.
   */
  @NonNull
  public final Toolbar viewWhiteBackground;

  /**
   * Private so that bind is the only way to build an instance; by the time bind calls this, it has
   * already checked every argument for null, and this constructor just stores them.
   */
  private FragmentAllAntiqueV2Binding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull ConstraintLayout clLabelContainer,
      @NonNull ConstraintLayout clMaterialFloat, @NonNull ConstraintLayout clMaterialFloatFold,
      @NonNull CustomRefreshHeader classics, @NonNull CoordinatorLayout coordinator,
      @NonNull DynastySelectView dsl, @NonNull FrameLayout flSearch,
      @NonNull ImageView ivMaterialFloatFold, @NonNull ImageView ivSearch,
      @NonNull ImageView ivSwitch3d, @NonNull ImageView ivSwitchDynasty,
      @NonNull ImageView ivSwitchMuseum, @NonNull LinearLayout llDynasty,
      @NonNull LinearLayout llLabelMore, @NonNull LinearLayout llSwitch3d,
      @NonNull LinearLayout llSwitchDynasty, @NonNull LinearLayout llSwitchMuseum,
      @NonNull LinearLayout llTopControl, @NonNull SmartRefreshLayout refreshLayoutMain,
      @NonNull WaterfallFeedRv rvFeed, @NonNull MuseumPickNestRecyclerView rvMaterial,
      @NonNull RecyclerView rvMaterialFloat, @NonNull TextView tvMaterialFloatFold,
      @NonNull EmptyView tvNoContent, @NonNull TextView tvSwitch3d,
      @NonNull TextView tvSwitchDynasty, @NonNull TextView tvSwitchMuseum,
      @NonNull View vBgAlllibTop, @NonNull View vDividerMaterialFloat, @NonNull EmptyView vEmpty,
      @NonNull ImageView vMoreShadow, @NonNull View vShadowMaterialFloat,
      @NonNull Toolbar viewWhiteBackground) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.clLabelContainer = clLabelContainer;
    this.clMaterialFloat = clMaterialFloat;
    this.clMaterialFloatFold = clMaterialFloatFold;
    this.classics = classics;
    this.coordinator = coordinator;
    this.dsl = dsl;
    this.flSearch = flSearch;
    this.ivMaterialFloatFold = ivMaterialFloatFold;
    this.ivSearch = ivSearch;
    this.ivSwitch3d = ivSwitch3d;
    this.ivSwitchDynasty = ivSwitchDynasty;
    this.ivSwitchMuseum = ivSwitchMuseum;
    this.llDynasty = llDynasty;
    this.llLabelMore = llLabelMore;
    this.llSwitch3d = llSwitch3d;
    this.llSwitchDynasty = llSwitchDynasty;
    this.llSwitchMuseum = llSwitchMuseum;
    this.llTopControl = llTopControl;
    this.refreshLayoutMain = refreshLayoutMain;
    this.rvFeed = rvFeed;
    this.rvMaterial = rvMaterial;
    this.rvMaterialFloat = rvMaterialFloat;
    this.tvMaterialFloatFold = tvMaterialFloatFold;
    this.tvNoContent = tvNoContent;
    this.tvSwitch3d = tvSwitch3d;
    this.tvSwitchDynasty = tvSwitchDynasty;
    this.tvSwitchMuseum = tvSwitchMuseum;
    this.vBgAlllibTop = vBgAlllibTop;
    this.vDividerMaterialFloat = vDividerMaterialFloat;
    this.vEmpty = vEmpty;
    this.vMoreShadow = vMoreShadow;
    this.vShadowMaterialFloat = vShadowMaterialFloat;
    this.viewWhiteBackground = viewWhiteBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout on every call; it is the view that was passed to bind, not a
    // copy.
    return rootView;
  }

  @NonNull
  public static FragmentAllAntiqueV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllAntiqueV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root. attachToRoot is
    // false so that inflate returns the layout's own root instead of parent, because bind needs
    // the root itself.
    View root = inflater.inflate(R.layout.fragment_all_antique_v2, parent, false);
    // If attachToParent is true, parent must be non-null, because it is dereferenced here without
    // a check; the one-argument inflate always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a required child is absent, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Also works on a view that was inflated elsewhere, as long as its tree has every id checked
   * below; rootView must be a FrameLayout, or the cast at the return throws ClassCastException.
   */
  @NonNull
  public static FragmentAllAntiqueV2Binding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends the search with an error.
    int id;
    // Labeled block: each failed check breaks out to the error path after the block, with id still
    // holding the resource id that failed; only a full pass reaches the return inside.
    missingId: {
      // id is assigned before each lookup so the error path can name the view that failed. Checks
      // run in alphabetical id order, so if both tv_switch_3d and v_empty are absent, the message
      // names tv_switch_3d.
      id = R.id.appbarlayout;
      // findChildViewById returns a generic type, so a view that has this id but a different class
      // fails here with ClassCastException, not through the null path.
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.cl_label_container;
      ConstraintLayout clLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (clLabelContainer == null) {
        break missingId;
      }

      id = R.id.cl_material_float;
      ConstraintLayout clMaterialFloat = ViewBindings.findChildViewById(rootView, id);
      if (clMaterialFloat == null) {
        break missingId;
      }

      id = R.id.cl_material_float_fold;
      ConstraintLayout clMaterialFloatFold = ViewBindings.findChildViewById(rootView, id);
      if (clMaterialFloatFold == null) {
        break missingId;
      }

      id = R.id.classics;
      CustomRefreshHeader classics = ViewBindings.findChildViewById(rootView, id);
      if (classics == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.dsl;
      DynastySelectView dsl = ViewBindings.findChildViewById(rootView, id);
      if (dsl == null) {
        break missingId;
      }

      id = R.id.fl_search;
      FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.iv_material_float_fold;
      ImageView ivMaterialFloatFold = ViewBindings.findChildViewById(rootView, id);
      if (ivMaterialFloatFold == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_switch_3d;
      ImageView ivSwitch3d = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch3d == null) {
        break missingId;
      }

      id = R.id.iv_switch_dynasty;
      ImageView ivSwitchDynasty = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchDynasty == null) {
        break missingId;
      }

      id = R.id.iv_switch_museum;
      ImageView ivSwitchMuseum = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchMuseum == null) {
        break missingId;
      }

      id = R.id.ll_dynasty;
      LinearLayout llDynasty = ViewBindings.findChildViewById(rootView, id);
      if (llDynasty == null) {
        break missingId;
      }

      id = R.id.ll_label_more;
      LinearLayout llLabelMore = ViewBindings.findChildViewById(rootView, id);
      if (llLabelMore == null) {
        break missingId;
      }

      id = R.id.ll_switch_3d;
      LinearLayout llSwitch3d = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch3d == null) {
        break missingId;
      }

      id = R.id.ll_switch_dynasty;
      LinearLayout llSwitchDynasty = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchDynasty == null) {
        break missingId;
      }

      id = R.id.ll_switch_museum;
      LinearLayout llSwitchMuseum = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchMuseum == null) {
        break missingId;
      }

      id = R.id.ll_top_control;
      LinearLayout llTopControl = ViewBindings.findChildViewById(rootView, id);
      if (llTopControl == null) {
        break missingId;
      }

      id = R.id.refresh_layout_main;
      SmartRefreshLayout refreshLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutMain == null) {
        break missingId;
      }

      id = R.id.rv_feed;
      WaterfallFeedRv rvFeed = ViewBindings.findChildViewById(rootView, id);
      if (rvFeed == null) {
        break missingId;
      }

      id = R.id.rv_material;
      MuseumPickNestRecyclerView rvMaterial = ViewBindings.findChildViewById(rootView, id);
      if (rvMaterial == null) {
        break missingId;
      }

      id = R.id.rv_material_float;
      RecyclerView rvMaterialFloat = ViewBindings.findChildViewById(rootView, id);
      if (rvMaterialFloat == null) {
        break missingId;
      }

      id = R.id.tv_material_float_fold;
      TextView tvMaterialFloatFold = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialFloatFold == null) {
        break missingId;
      }

      // Same id prefix as the text views, but it is looked up and stored as EmptyView.
      id = R.id.tv_no_content;
      EmptyView tvNoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoContent == null) {
        break missingId;
      }

      id = R.id.tv_switch_3d;
      TextView tvSwitch3d = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch3d == null) {
        break missingId;
      }

      id = R.id.tv_switch_dynasty;
      TextView tvSwitchDynasty = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchDynasty == null) {
        break missingId;
      }

      id = R.id.tv_switch_museum;
      TextView tvSwitchMuseum = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchMuseum == null) {
        break missingId;
      }

      id = R.id.v_bg_alllib_top;
      View vBgAlllibTop = ViewBindings.findChildViewById(rootView, id);
      if (vBgAlllibTop == null) {
        break missingId;
      }

      id = R.id.v_divider_material_float;
      View vDividerMaterialFloat = ViewBindings.findChildViewById(rootView, id);
      if (vDividerMaterialFloat == null) {
        break missingId;
      }

      id = R.id.v_empty;
      EmptyView vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.v_more_shadow;
      ImageView vMoreShadow = ViewBindings.findChildViewById(rootView, id);
      if (vMoreShadow == null) {
        break missingId;
      }

      id = R.id.v_shadow_material_float;
      View vShadowMaterialFloat = ViewBindings.findChildViewById(rootView, id);
      if (vShadowMaterialFloat == null) {
        break missingId;
      }

      // The 34th and last lookup; reaching the return below means none of them found null.
      id = R.id.view_white_background;
      Toolbar viewWhiteBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewWhiteBackground == null) {
        break missingId;
      }

      // The root cast is the only type check on rootView itself; the child lookups do not require
      // it to be a FrameLayout.
      return new FragmentAllAntiqueV2Binding((FrameLayout) rootView, appbarlayout, clLabelContainer,
          clMaterialFloat, clMaterialFloatFold, classics, coordinator, dsl, flSearch,
          ivMaterialFloatFold, ivSearch, ivSwitch3d, ivSwitchDynasty, ivSwitchMuseum, llDynasty,
          llLabelMore, llSwitch3d, llSwitchDynasty, llSwitchMuseum, llTopControl, refreshLayoutMain,
          rvFeed, rvMaterial, rvMaterialFloat, tvMaterialFloatFold, tvNoContent, tvSwitch3d,
          tvSwitchDynasty, tvSwitchMuseum, vBgAlllibTop, vDividerMaterialFloat, vEmpty, vMoreShadow,
          vShadowMaterialFloat, viewWhiteBackground);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message ends in
    // something like id/v_empty, not a bare number. This local can share its name with the block
    // label because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException, so code that wants to recover from a layout without one of
    // these views must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
