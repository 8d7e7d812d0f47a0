/*
 * Gives typed access to the five child views of the item_game_select_elf layout, under a
 * ConstraintLayout root. Both inflate overloads end in bind, which resolves the children one after
 * another. It builds the instance only when all five are present; otherwise it throws a
 * NullPointerException naming the first missing ID. The root must be a ConstraintLayout because
 * bind casts it before calling the constructor.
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

public final class ItemGameSelectElfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gameMainItemElfImg;

  @NonNull
  public final FrameLayout gameMainItemElfLayout;

  @NonNull
  public final TextView gameMainItemElfName;

  @NonNull
  public final TextView gameMainItemElfSpeed;

  @NonNull
  public final View gameMainItemElfTopLv;

  private ItemGameSelectElfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gameMainItemElfImg, @NonNull FrameLayout gameMainItemElfLayout,
      @NonNull TextView gameMainItemElfName, @NonNull TextView gameMainItemElfSpeed,
      @NonNull View gameMainItemElfTopLv) {
    this.rootView = rootView;
    this.gameMainItemElfImg = gameMainItemElfImg;
    this.gameMainItemElfLayout = gameMainItemElfLayout;
    this.gameMainItemElfName = gameMainItemElfName;
    this.gameMainItemElfSpeed = gameMainItemElfSpeed;
    this.gameMainItemElfTopLv = gameMainItemElfTopLv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameSelectElfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameSelectElfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the parent only supplies layout params. attachToParent
    // triggers the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_game_select_elf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameSelectElfBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup so that, after any break, it names the view that was not
    // found. The first miss ends the search, so later IDs are not checked.
    missingId: {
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

      // Every lookup has succeeded by this point, which is what lets the constructor and all
      // fields carry @NonNull.
      return new ItemGameSelectElfBinding((ConstraintLayout) rootView, gameMainItemElfImg,
          gameMainItemElfLayout, gameMainItemElfName, gameMainItemElfSpeed, gameMainItemElfTopLv);
    }
    // The failing ID is resolved to its resource name so the exception says which layout entry is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
