/*
 * Wraps the item_game_backpack_selected_elf layout, whose root is a FrameLayout with seven
 * required children, and exposes those children as typed fields. Both inflate overloads funnel
 * into bind. bind resolves each child once, in a fixed order, then builds the instance through the
 * private constructor, or throws on the first child it cannot find. Six of the IDs also appear in
 * the main-menu elf binding; each binding resolves them only inside its own root.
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

public final class ItemGameBackpackSelectedElfBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView gameMainItemElfDelete;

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
   * The constructor is reachable only from bind, which passes the views in the same order the
   * fields are declared.
   */
  private ItemGameBackpackSelectedElfBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView gameMainItemElfDelete, @NonNull ImageView gameMainItemElfImg,
      @NonNull FrameLayout gameMainItemElfLayout, @NonNull FrameLayout gameMainItemElfLvBg,
      @NonNull TextView gameMainItemElfName, @NonNull TextView gameMainItemElfSpeed,
      @NonNull View gameMainItemElfTopLv) {
    this.rootView = rootView;
    this.gameMainItemElfDelete = gameMainItemElfDelete;
    this.gameMainItemElfImg = gameMainItemElfImg;
    this.gameMainItemElfLayout = gameMainItemElfLayout;
    this.gameMainItemElfLvBg = gameMainItemElfLvBg;
    this.gameMainItemElfName = gameMainItemElfName;
    this.gameMainItemElfSpeed = gameMainItemElfSpeed;
    this.gameMainItemElfTopLv = gameMainItemElfTopLv;
  }

  /**
   * Returns the root typed as FrameLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameBackpackSelectedElfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameBackpackSelectedElfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the method gets the row itself back rather than the
    // parent. The parent, if any, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_game_backpack_selected_elf, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent; passing null with true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameBackpackSelectedElfBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A break from any lookup below leaves this block, skipping the return and landing on the
    // throw with id set to the missing view.
    missingId: {
      // game_main_item_elf_delete is checked first. If it and game_main_item_elf_name are both
      // absent, only game_main_item_elf_delete is reported.
      id = R.id.game_main_item_elf_delete;
      ImageView gameMainItemElfDelete = ViewBindings.findChildViewById(rootView, id);
      if (gameMainItemElfDelete == null) {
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

      // Throws ClassCastException if the layout's root element is not a FrameLayout.
      return new ItemGameBackpackSelectedElfBinding((FrameLayout) rootView, gameMainItemElfDelete,
          gameMainItemElfImg, gameMainItemElfLayout, gameMainItemElfLvBg, gameMainItemElfName,
          gameMainItemElfSpeed, gameMainItemElfTopLv);
    }
    // The lookup of the name also needs a valid ID; the message gives the qualified resource name,
    // which is easier to match against the layout file than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
