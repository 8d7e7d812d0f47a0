/*
 * Wraps the item_game_main_menu_elf layout, whose root is a FrameLayout, and exposes its six
 * required children as typed fields. Both inflate overloads inflate the layout and pass it to
 * bind. bind looks up each child once, in field order, and then builds the instance through the
 * private constructor. A missing child stops bind with a NullPointerException naming that child's
 * resource, so no instance exists with a null field. These IDs also occur in the backpack
 * bindings, but each lookup is confined to this binding's own root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;

public final class ItemGameMainMenuElfBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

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

  /**
   * Only bind calls this constructor, after every view has been found.
   */
  private ItemGameMainMenuElfBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView gameMainItemElfImg, @NonNull FrameLayout gameMainItemElfLayout,
      @NonNull FrameLayout gameMainItemElfLvBg, @NonNull TextView gameMainItemElfName,
      @NonNull TextView gameMainItemElfSpeed, @NonNull View gameMainItemElfTopLv) {
    this.rootView = rootView;
    this.gameMainItemElfImg = gameMainItemElfImg;
    this.gameMainItemElfLayout = gameMainItemElfLayout;
    this.gameMainItemElfLvBg = gameMainItemElfLvBg;
    this.gameMainItemElfName = gameMainItemElfName;
    this.gameMainItemElfSpeed = gameMainItemElfSpeed;
    this.gameMainItemElfTopLv = gameMainItemElfTopLv;
  }

  /**
   * Returns the root as FrameLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameMainMenuElfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameMainMenuElfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the row root is what reaches bind; a non-null parent supplies
    // layout params for it.
    View root = inflater.inflate(R.layout.item_game_main_menu_elf, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameMainMenuElfBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A break from any lookup skips the return and reaches the throw below, with id left at the
    // lookup that failed.
    missingId: {
      // Order matters only for the error message. If game_main_item_elf_img and
      // game_main_item_elf_top_lv are both missing, only game_main_item_elf_img is named.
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

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ItemGameMainMenuElfBinding((FrameLayout) rootView, gameMainItemElfImg,
          gameMainItemElfLayout, gameMainItemElfLvBg, gameMainItemElfName, gameMainItemElfSpeed,
          gameMainItemElfTopLv);
    }
    // Reports the qualified resource name, ending in id/ and the entry, instead of the raw integer
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
