/*
 * Wraps the item_game_collection_elf layout, whose root is a ConstraintLayout, and exposes its
 * three required children as typed fields. The inflate overloads inflate the layout and pass the
 * result to bind. bind finds each child once and either builds the instance or throws a
 * NullPointerException naming the first missing ID.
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

public final class ItemGameCollectionElfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gameMainItemElfImg;

  @NonNull
  public final FrameLayout gameMainItemElfLayout;

  @NonNull
  public final TextView gameMainItemElfName;

  /**
   * Private, so every instance comes from bind with all three views already found.
   */
  private ItemGameCollectionElfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gameMainItemElfImg, @NonNull FrameLayout gameMainItemElfLayout,
      @NonNull TextView gameMainItemElfName) {
    this.rootView = rootView;
    this.gameMainItemElfImg = gameMainItemElfImg;
    this.gameMainItemElfLayout = gameMainItemElfLayout;
    this.gameMainItemElfName = gameMainItemElfName;
  }

  /**
   * Returns the root as ConstraintLayout, the type bind casts it to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameCollectionElfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameCollectionElfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here, so the returned view is the row, not the parent; attaching,
    // when requested, is the next step.
    View root = inflater.inflate(R.layout.item_game_collection_elf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameCollectionElfBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks to the code after this block, where id names the missing view.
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

      // Reached only when all three lookups succeed. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemGameCollectionElfBinding((ConstraintLayout) rootView, gameMainItemElfImg,
          gameMainItemElfLayout, gameMainItemElfName);
    }
    // Turns the numeric ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
