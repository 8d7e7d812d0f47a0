/*
 * Wraps the item_game_backpack_select_elf layout, whose root is a ConstraintLayout with ten
 * required child views, and exposes those children as typed public final fields. Callers can
 * inflate the layout with one of the two inflate overloads, or pass an already inflated view to
 * bind. Both paths end in bind, which looks up every child once and fills the fields through the
 * private constructor. If any child is absent, bind throws a NullPointerException naming the first
 * absent ID, so every instance that exists has all ten fields non-null.
 */
package com.velrelor.shanhai.databinding;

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

import com.velrelor.shanhai.R;

public final class ItemGameBackpackSelectElfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gameBackpackElfSelectTag;

  @NonNull
  public final ImageView gameElfNewTag;

  @NonNull
  public final ImageView gameMainItemElfImg;

  @NonNull
  public final FrameLayout gameMainItemElfLayout;

  @NonNull
  public final FrameLayout gameMainItemElfLvBg;

  @NonNull
  public final TextView gameMainItemElfName;

  @NonNull
  public final TextView gameMainItemElfSpeed;

  @NonNull
  public final View gameMainItemElfTopLv;

  @NonNull
  public final FrameLayout itemGivingStatus;

  @NonNull
  public final View vGivingView;

  /**
   * The constructor is private, so bind is the only way to build an instance. By the time it runs,
   * bind has already checked every argument for null.
   */
  private ItemGameBackpackSelectElfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gameBackpackElfSelectTag, @NonNull ImageView gameElfNewTag,
      @NonNull ImageView gameMainItemElfImg, @NonNull FrameLayout gameMainItemElfLayout,
      @NonNull FrameLayout gameMainItemElfLvBg, @NonNull TextView gameMainItemElfName,
      @NonNull TextView gameMainItemElfSpeed, @NonNull View gameMainItemElfTopLv,
      @NonNull FrameLayout itemGivingStatus, @NonNull View vGivingView) {
    this.rootView = rootView;
    this.gameBackpackElfSelectTag = gameBackpackElfSelectTag;
    this.gameElfNewTag = gameElfNewTag;
    this.gameMainItemElfImg = gameMainItemElfImg;
    this.gameMainItemElfLayout = gameMainItemElfLayout;
    this.gameMainItemElfLvBg = gameMainItemElfLvBg;
    this.gameMainItemElfName = gameMainItemElfName;
    this.gameMainItemElfSpeed = gameMainItemElfSpeed;
    this.gameMainItemElfTopLv = gameMainItemElfTopLv;
    this.itemGivingStatus = itemGivingStatus;
    this.vGivingView = vGivingView;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use
   * constraint-specific methods on the row without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameBackpackSelectElfBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout params from, so the
    // root's own width and height attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameBackpackSelectElfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is used only to build the root's layout
    // params. If this call attached the view itself, it would return the parent instead of the
    // inflated root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.item_game_backpack_select_elf, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameBackpackSelectElfBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block. That skips the constructor and falls
    // through to the error path with id still holding the ID that was not found.
    missingId: {
      // Lookups run in field order. If both game_elf_new_tag and v_giving_view are missing, the
      // message names game_elf_new_tag, because it is checked first.
      id = R.id.game_backpack_elf_select_tag;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      ImageView gameBackpackElfSelectTag = ViewBindings.findChildViewById(rootView, id);
      if (gameBackpackElfSelectTag == null) {
        break missingId;
      }

      id = R.id.game_elf_new_tag;
      ImageView gameElfNewTag = ViewBindings.findChildViewById(rootView, id);
      if (gameElfNewTag == null) {
        break missingId;
      }

      id = R.id.game_main_item_elf_img;
      ImageView gameMainItemElfImg = ViewBindings.findChildViewById(rootView, id);
      if (gameMainItemElfImg == null) {
        break missingId;
      }

      id = R.id.game_main_item_elf_layout;
      FrameLayout gameMainItemElfLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameMainItemElfLayout == null) {
        break missingId;
      }

      id = R.id.game_main_item_elf_lv_bg;
      FrameLayout gameMainItemElfLvBg = ViewBindings.findChildViewById(rootView, id);
      if (gameMainItemElfLvBg == null) {
        break missingId;
      }

      id = R.id.game_main_item_elf_name;
      TextView gameMainItemElfName = ViewBindings.findChildViewById(rootView, id);
      if (gameMainItemElfName == null) {
        break missingId;
      }

      id = R.id.game_main_item_elf_speed;
      TextView gameMainItemElfSpeed = ViewBindings.findChildViewById(rootView, id);
      if (gameMainItemElfSpeed == null) {
        break missingId;
      }

      id = R.id.game_main_item_elf_top_lv;
      View gameMainItemElfTopLv = ViewBindings.findChildViewById(rootView, id);
      if (gameMainItemElfTopLv == null) {
        break missingId;
      }

      id = R.id.item_giving_status;
      FrameLayout itemGivingStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemGivingStatus == null) {
        break missingId;
      }

      id = R.id.v_giving_view;
      View vGivingView = ViewBindings.findChildViewById(rootView, id);
      if (vGivingView == null) {
        break missingId;
      }

      // This cast requires the layout's root element to be a ConstraintLayout. Any other root type
      // throws ClassCastException here, even after all ten children were found.
      return new ItemGameBackpackSelectElfBinding((ConstraintLayout) rootView,
          gameBackpackElfSelectTag, gameElfNewTag, gameMainItemElfImg, gameMainItemElfLayout,
          gameMainItemElfLvBg, gameMainItemElfName, gameMainItemElfSpeed, gameMainItemElfTopLv,
          itemGivingStatus, vGivingView);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in something
    // like id/v_giving_view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
