/*
 * Wraps the item_game_preview_select_elf layout so callers get typed references to its nine child
 * views instead of looking each one up by ID. Either inflate overload creates the view tree and
 * hands its root to bind. Callers that already hold an inflated root call bind directly. bind
 * looks up each required child and builds the instance through the private constructor only after
 * every one is found. A missing child aborts binding with a NullPointerException naming that ID,
 * so every public field is non-null once an instance exists.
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

public final class ItemGamePreviewSelectElfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gameBackpackElfUseTag;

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

  private ItemGamePreviewSelectElfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gameBackpackElfUseTag, @NonNull ImageView gameElfNewTag,
      @NonNull ImageView gameMainItemElfImg, @NonNull FrameLayout gameMainItemElfLayout,
      @NonNull FrameLayout gameMainItemElfLvBg, @NonNull TextView gameMainItemElfName,
      @NonNull TextView gameMainItemElfSpeed, @NonNull View gameMainItemElfTopLv,
      @NonNull FrameLayout itemGivingStatus) {
    this.rootView = rootView;
    this.gameBackpackElfUseTag = gameBackpackElfUseTag;
    this.gameElfNewTag = gameElfNewTag;
    this.gameMainItemElfImg = gameMainItemElfImg;
    this.gameMainItemElfLayout = gameMainItemElfLayout;
    this.gameMainItemElfLvBg = gameMainItemElfLvBg;
    this.gameMainItemElfName = gameMainItemElfName;
    this.gameMainItemElfSpeed = gameMainItemElfSpeed;
    this.gameMainItemElfTopLv = gameMainItemElfTopLv;
    this.itemGivingStatus = itemGivingStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGamePreviewSelectElfBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params, so the
    // caller must supply them when adding the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGamePreviewSelectElfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, even when attachToParent is true. Passing parent still
    // lets it build layout params from the root's layout_ attributes, and the explicit addView
    // below does the attaching. A true flag with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.item_game_preview_select_elf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGamePreviewSelectElfBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so a break out of this labeled block leaves
    // id holding the child that was not found. Lookups run in field order and stop at the first
    // miss.
    missingId: {
      id = R.id.game_backpack_elf_use_tag;
      ImageView gameBackpackElfUseTag = ViewBindings.findChildViewById(rootView, id);
      if (gameBackpackElfUseTag == null) {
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

      return new ItemGamePreviewSelectElfBinding((ConstraintLayout) rootView, gameBackpackElfUseTag,
          gameElfNewTag, gameMainItemElfImg, gameMainItemElfLayout, gameMainItemElfLvBg,
          gameMainItemElfName, gameMainItemElfSpeed, gameMainItemElfTopLv, itemGivingStatus);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. For
    // example, a missing speed label reports the game_main_item_elf_speed entry rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
