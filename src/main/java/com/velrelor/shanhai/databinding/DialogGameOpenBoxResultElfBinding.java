/*
 * Binds the dialog_game_open_box_result_elf layout, whose top view is a FrameLayout holding a
 * ConstraintLayout among its descendants. The inflate overloads create the tree and pass its root
 * to bind; bind resolves seven children by ID and either builds the binding from all of them or
 * throws. Callers get each view through the public final fields and the root through getRoot.
 * gameMainItemElfTopLv is typed as plain View, so only View methods are available on it without a
 * cast.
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

public final class DialogGameOpenBoxResultElfBinding implements ViewBinding {
  /**
   * Private so callers use getRoot; it is the view handed to bind, not the ConstraintLayout held
   * in rootLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogGameConfirmBtn;

  @NonNull
  public final FrameLayout dialogGameOpenBoxLayout;

  @NonNull
  public final TextView dialogGameShareBtn;

  @NonNull
  public final ImageView gameMainItemElfImg;

  @NonNull
  public final TextView gameMainItemElfSpeed;

  @NonNull
  public final View gameMainItemElfTopLv;

  /**
   * Unlike the coin and open-box bindings, root_layout is a ConstraintLayout here; if the view
   * carrying that ID were another type, the assignment in bind would fail with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private DialogGameOpenBoxResultElfBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dialogGameConfirmBtn, @NonNull FrameLayout dialogGameOpenBoxLayout,
      @NonNull TextView dialogGameShareBtn, @NonNull ImageView gameMainItemElfImg,
      @NonNull TextView gameMainItemElfSpeed, @NonNull View gameMainItemElfTopLv,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.dialogGameConfirmBtn = dialogGameConfirmBtn;
    this.dialogGameOpenBoxLayout = dialogGameOpenBoxLayout;
    this.dialogGameShareBtn = dialogGameShareBtn;
    this.gameMainItemElfImg = gameMainItemElfImg;
    this.gameMainItemElfSpeed = gameMainItemElfSpeed;
    this.gameMainItemElfTopLv = gameMainItemElfTopLv;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameOpenBoxResultElfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameOpenBoxResultElfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the same new root object reaches bind whether or not addView
    // runs below; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_game_open_box_result_elf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameOpenBoxResultElfBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // Seven lookups run in field order; the first null leaves the block with id still holding
      // that view's ID, so a missing game_main_item_elf_speed is reported even if later views are
      // missing too.
      id = R.id.dialog_game_confirm_btn;
      TextView dialogGameConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogGameConfirmBtn == null) {
        break missingId;
      }

      id = R.id.dialog_game_open_box_layout;
      FrameLayout dialogGameOpenBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogGameOpenBoxLayout == null) {
        break missingId;
      }

      id = R.id.dialog_game_share_btn;
      TextView dialogGameShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogGameShareBtn == null) {
        break missingId;
      }

      id = R.id.game_main_item_elf_img;
      ImageView gameMainItemElfImg = ViewBindings.findChildViewById(rootView, id);
      if (gameMainItemElfImg == null) {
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

      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // Reached only with every lookup non-null, so no field of the binding is null.
      return new DialogGameOpenBoxResultElfBinding((FrameLayout) rootView, dialogGameConfirmBtn,
          dialogGameOpenBoxLayout, dialogGameShareBtn, gameMainItemElfImg, gameMainItemElfSpeed,
          gameMainItemElfTopLv, rootLayout);
    }
    // The message carries the full resource name of the first missing ID, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
