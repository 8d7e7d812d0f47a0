/*
 * Wraps the view tree of the fragment_game_elf_preview_top layout in one object whose final fields
 * hold direct references to twenty-five descendant views plus the root ConstraintLayout. Both
 * inflate overloads build the tree from the layout resource and then hand its root to bind. bind
 * is the one place that looks up every child by ID and calls the private constructor. It stops at
 * the first ID it cannot find and throws a NullPointerException naming that resource, so an
 * instance exists only when every view was found. Instances hold no other state, and their fields
 * cannot be reassigned after construction.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;

public final class FragmentGameElfPreviewTopBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, as the ViewBinding interface expects; it is the
   * same object that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and set once by the constructor from a lookup in bind that
   * was checked for null, so callers can use it without null checks for the life of the binding.
   */
  @NonNull
  public final FrameLayout gameCollectionElfAddition;

  @NonNull
  public final FrameLayout gameCollectionElfGreatAttr;

  @NonNull
  public final LinearLayout gameCollectionElfLayout;

  @NonNull
  public final FrameLayout gameCollectionElfLvLayout;

  @NonNull
  public final FrameLayout gameCollectionElfSeries;

  @NonNull
  public final TextView gameElfGreatAttr;

  @NonNull
  public final ImageView gameElfGreatAttrBg;

  @NonNull
  public final ImageView gameElfGreatAttrIcon;

  @NonNull
  public final TextView gameElfLevel;

  @NonNull
  public final ImageView gameElfLevelImg;

  @NonNull
  public final TextView gameElfName;

  @NonNull
  public final TextView gameElfNum;

  @NonNull
  public final ImageView gameElfPreviewImg;

  @NonNull
  public final TextView gameElfSeries;

  @NonNull
  public final ImageView gameElfSeriesBg;

  @NonNull
  public final TextView gameElfSpeed;

  @NonNull
  public final ImageView gameElfSpeedBg;

  @NonNull
  public final ImageView gameElfUseStateTag;

  /**
   * Typed as plain View, so only View methods are available without a cast; bind accepts any view
   * class that carries this ID.
   */
  @NonNull
  public final View gamePreBtnBack;

  @NonNull
  public final FrameLayout gamePreBtnDetail;

  @NonNull
  public final FrameLayout gamePreBtnGive;

  @NonNull
  public final ImageView gamePreBtnShare;

  @NonNull
  public final ImageView gamePreElfLevelBg;

  @NonNull
  public final ImageView gamePreElfLevelFore;

  @NonNull
  public final FrameLayout shapeGameElfPreviewNameLayout;

  /**
   * Private so that bind is the only way to build an instance. The argument order must match the
   * call at the end of bind, and because many parameters share a type, a swapped pair would still
   * compile and store one view in the other's field.
   */
  private FragmentGameElfPreviewTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout gameCollectionElfAddition,
      @NonNull FrameLayout gameCollectionElfGreatAttr,
      @NonNull LinearLayout gameCollectionElfLayout,
      @NonNull FrameLayout gameCollectionElfLvLayout,
      @NonNull FrameLayout gameCollectionElfSeries, @NonNull TextView gameElfGreatAttr,
      @NonNull ImageView gameElfGreatAttrBg, @NonNull ImageView gameElfGreatAttrIcon,
      @NonNull TextView gameElfLevel, @NonNull ImageView gameElfLevelImg,
      @NonNull TextView gameElfName, @NonNull TextView gameElfNum,
      @NonNull ImageView gameElfPreviewImg, @NonNull TextView gameElfSeries,
      @NonNull ImageView gameElfSeriesBg, @NonNull TextView gameElfSpeed,
      @NonNull ImageView gameElfSpeedBg, @NonNull ImageView gameElfUseStateTag,
      @NonNull View gamePreBtnBack, @NonNull FrameLayout gamePreBtnDetail,
      @NonNull FrameLayout gamePreBtnGive, @NonNull ImageView gamePreBtnShare,
      @NonNull ImageView gamePreElfLevelBg, @NonNull ImageView gamePreElfLevelFore,
      @NonNull FrameLayout shapeGameElfPreviewNameLayout) {
    this.rootView = rootView;
    this.gameCollectionElfAddition = gameCollectionElfAddition;
    this.gameCollectionElfGreatAttr = gameCollectionElfGreatAttr;
    this.gameCollectionElfLayout = gameCollectionElfLayout;
    this.gameCollectionElfLvLayout = gameCollectionElfLvLayout;
    this.gameCollectionElfSeries = gameCollectionElfSeries;
    this.gameElfGreatAttr = gameElfGreatAttr;
    this.gameElfGreatAttrBg = gameElfGreatAttrBg;
    this.gameElfGreatAttrIcon = gameElfGreatAttrIcon;
    this.gameElfLevel = gameElfLevel;
    this.gameElfLevelImg = gameElfLevelImg;
    this.gameElfName = gameElfName;
    this.gameElfNum = gameElfNum;
    this.gameElfPreviewImg = gameElfPreviewImg;
    this.gameElfSeries = gameElfSeries;
    this.gameElfSeriesBg = gameElfSeriesBg;
    this.gameElfSpeed = gameElfSpeed;
    this.gameElfSpeedBg = gameElfSpeedBg;
    this.gameElfUseStateTag = gameElfUseStateTag;
    this.gamePreBtnBack = gamePreBtnBack;
    this.gamePreBtnDetail = gamePreBtnDetail;
    this.gamePreBtnGive = gamePreBtnGive;
    this.gamePreBtnShare = gamePreBtnShare;
    this.gamePreElfLevelBg = gamePreElfLevelBg;
    this.gamePreElfLevelFore = gamePreElfLevelFore;
    this.shapeGameElfPreviewNameLayout = shapeGameElfPreviewNameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received, so the binding and the view tree it points
    // into stay paired.
    return rootView;
  }

  @NonNull
  public static FragmentGameElfPreviewTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the three-argument form is needed when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameElfPreviewTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params suited to that parent, while false
    // stops it from attaching. With true, inflate would return the parent instead of the layout's
    // root, so the attach is done separately below and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_game_elf_preview_top, parent, false);
    // When attachToParent is true, the caller must supply a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameElfPreviewTopBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so when a lookup fails and control breaks out of the labeled
    // block, id still holds the ID of the view that was missing.
    int id;
    // Each successful lookup falls through to the return at the end of this block, and any null
    // jumps past it to the exception below, so a partly filled binding is never built.
    missingId: {
      id = R.id.game_collection_elf_addition;
      // findChildViewById searches the descendants of rootView by ID. Its result type is inferred
      // from the variable, so a view of a different class under this ID fails with a
      // ClassCastException here rather than coming back as null.
      FrameLayout gameCollectionElfAddition = ViewBindings.findChildViewById(rootView, R.id.game_collection_elf_addition);
      if (gameCollectionElfAddition == null) {
        break missingId;
      }

      id = R.id.game_collection_elf_great_attr;
      FrameLayout gameCollectionElfGreatAttr = ViewBindings.findChildViewById(rootView, R.id.game_collection_elf_great_attr);
      if (gameCollectionElfGreatAttr == null) {
        break missingId;
      }

      id = R.id.game_collection_elf_layout;
      LinearLayout gameCollectionElfLayout = ViewBindings.findChildViewById(rootView, R.id.game_collection_elf_layout);
      if (gameCollectionElfLayout == null) {
        break missingId;
      }

      id = R.id.game_collection_elf_lv_layout;
      FrameLayout gameCollectionElfLvLayout = ViewBindings.findChildViewById(rootView, R.id.game_collection_elf_lv_layout);
      if (gameCollectionElfLvLayout == null) {
        break missingId;
      }

      id = R.id.game_collection_elf_series;
      FrameLayout gameCollectionElfSeries = ViewBindings.findChildViewById(rootView, R.id.game_collection_elf_series);
      if (gameCollectionElfSeries == null) {
        break missingId;
      }

      id = R.id.game_elf_great_attr;
      TextView gameElfGreatAttr = ViewBindings.findChildViewById(rootView, R.id.game_elf_great_attr);
      if (gameElfGreatAttr == null) {
        break missingId;
      }

      id = R.id.game_elf_great_attr_bg;
      ImageView gameElfGreatAttrBg = ViewBindings.findChildViewById(rootView, R.id.game_elf_great_attr_bg);
      if (gameElfGreatAttrBg == null) {
        break missingId;
      }

      id = R.id.game_elf_great_attr_icon;
      ImageView gameElfGreatAttrIcon = ViewBindings.findChildViewById(rootView, R.id.game_elf_great_attr_icon);
      if (gameElfGreatAttrIcon == null) {
        break missingId;
      }

      // Lookups run in declaration order and stop at the first miss. For example, if both
      // game_elf_level and game_pre_btn_share are absent, the break happens here and only
      // game_elf_level is named in the error.
      id = R.id.game_elf_level;
      TextView gameElfLevel = ViewBindings.findChildViewById(rootView, R.id.game_elf_level);
      if (gameElfLevel == null) {
        break missingId;
      }

      id = R.id.game_elf_level_img;
      ImageView gameElfLevelImg = ViewBindings.findChildViewById(rootView, R.id.game_elf_level_img);
      if (gameElfLevelImg == null) {
        break missingId;
      }

      id = R.id.game_elf_name;
      TextView gameElfName = ViewBindings.findChildViewById(rootView, R.id.game_elf_name);
      if (gameElfName == null) {
        break missingId;
      }

      id = R.id.game_elf_num;
      TextView gameElfNum = ViewBindings.findChildViewById(rootView, R.id.game_elf_num);
      if (gameElfNum == null) {
        break missingId;
      }

      id = R.id.game_elf_preview_img;
      ImageView gameElfPreviewImg = ViewBindings.findChildViewById(rootView, R.id.game_elf_preview_img);
      if (gameElfPreviewImg == null) {
        break missingId;
      }

      id = R.id.game_elf_series;
      TextView gameElfSeries = ViewBindings.findChildViewById(rootView, R.id.game_elf_series);
      if (gameElfSeries == null) {
        break missingId;
      }

      id = R.id.game_elf_series_bg;
      ImageView gameElfSeriesBg = ViewBindings.findChildViewById(rootView, R.id.game_elf_series_bg);
      if (gameElfSeriesBg == null) {
        break missingId;
      }

      id = R.id.game_elf_speed;
      TextView gameElfSpeed = ViewBindings.findChildViewById(rootView, R.id.game_elf_speed);
      if (gameElfSpeed == null) {
        break missingId;
      }

      id = R.id.game_elf_speed_bg;
      ImageView gameElfSpeedBg = ViewBindings.findChildViewById(rootView, R.id.game_elf_speed_bg);
      if (gameElfSpeedBg == null) {
        break missingId;
      }

      id = R.id.game_elf_use_state_tag;
      ImageView gameElfUseStateTag = ViewBindings.findChildViewById(rootView, R.id.game_elf_use_state_tag);
      if (gameElfUseStateTag == null) {
        break missingId;
      }

      id = R.id.game_pre_btn_back;
      View gamePreBtnBack = ViewBindings.findChildViewById(rootView, R.id.game_pre_btn_back);
      if (gamePreBtnBack == null) {
        break missingId;
      }

      id = R.id.game_pre_btn_detail;
      FrameLayout gamePreBtnDetail = ViewBindings.findChildViewById(rootView, R.id.game_pre_btn_detail);
      if (gamePreBtnDetail == null) {
        break missingId;
      }

      id = R.id.game_pre_btn_give;
      FrameLayout gamePreBtnGive = ViewBindings.findChildViewById(rootView, R.id.game_pre_btn_give);
      if (gamePreBtnGive == null) {
        break missingId;
      }

      id = R.id.game_pre_btn_share;
      ImageView gamePreBtnShare = ViewBindings.findChildViewById(rootView, R.id.game_pre_btn_share);
      if (gamePreBtnShare == null) {
        break missingId;
      }

      id = R.id.game_pre_elf_level_bg;
      ImageView gamePreElfLevelBg = ViewBindings.findChildViewById(rootView, R.id.game_pre_elf_level_bg);
      if (gamePreElfLevelBg == null) {
        break missingId;
      }

      id = R.id.game_pre_elf_level_fore;
      ImageView gamePreElfLevelFore = ViewBindings.findChildViewById(rootView, R.id.game_pre_elf_level_fore);
      if (gamePreElfLevelFore == null) {
        break missingId;
      }

      id = R.id.shape_game_elf_preview_name_layout;
      FrameLayout shapeGameElfPreviewNameLayout = ViewBindings.findChildViewById(rootView, R.id.shape_game_elf_preview_name_layout);
      if (shapeGameElfPreviewNameLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException at this point, after every child lookup has already succeeded.
      return new FragmentGameElfPreviewTopBinding((ConstraintLayout) rootView,
          gameCollectionElfAddition, gameCollectionElfGreatAttr, gameCollectionElfLayout,
          gameCollectionElfLvLayout, gameCollectionElfSeries, gameElfGreatAttr, gameElfGreatAttrBg,
          gameElfGreatAttrIcon, gameElfLevel, gameElfLevelImg, gameElfName, gameElfNum,
          gameElfPreviewImg, gameElfSeries, gameElfSeriesBg, gameElfSpeed, gameElfSpeedBg,
          gameElfUseStateTag, gamePreBtnBack, gamePreBtnDetail, gamePreBtnGive, gamePreBtnShare,
          gamePreElfLevelBg, gamePreElfLevelFore, shapeGameElfPreviewNameLayout);
    }
    // getResourceName turns the numeric ID back into its full package:type/entry name, so the
    // message names the missing view in readable form. The exception raised is a
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
