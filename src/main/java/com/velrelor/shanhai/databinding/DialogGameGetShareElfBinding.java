/*
 * Binds the dialog_game_get_share_elf layout to typed fields. Inflate builds that layout and gives
 * its root to bind. Bind finds twelve required children by id, casts the root to FrameLayout, and
 * passes all of them to the private constructor. The instance holds final references into that
 * tree. An absent child ends binding with a NullPointerException naming the child's resource.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;

public final class DialogGameGetShareElfBinding implements ViewBinding {
  /**
   * Tree root, exposed through getRoot; bind casts it to FrameLayout, so a root of any other type
   * cannot be bound.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dialogGameBg;

  @NonNull
  public final LinearLayout dialogGameBtnLayout;

  @NonNull
  public final TextView dialogGameConfirmBtn;

  @NonNull
  public final TextView dialogGameDetailBtn;

  @NonNull
  public final FrameLayout dialogGameOpenBoxLayout;

  @NonNull
  public final TextView dialogGameShareBtn;

  @NonNull
  public final RoundCornerImageView gameMainItemElfImg;

  @NonNull
  public final TextView gameMainItemElfSpeed;

  /**
   * Held as plain View, so only View members are available through it without a cast.
   */
  @NonNull
  public final View gameMainItemElfTopLv;

  @NonNull
  public final RoundCornerImageView gameShareUserImg;

  @NonNull
  public final TextView gameShareUserName;

  /**
   * A ConstraintLayout child under the id root_layout, distinct from the FrameLayout root that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Only bind calls this, and only after each of the twelve lookups returned a non-null view.
   */
  private DialogGameGetShareElfBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dialogGameBg, @NonNull LinearLayout dialogGameBtnLayout,
      @NonNull TextView dialogGameConfirmBtn, @NonNull TextView dialogGameDetailBtn,
      @NonNull FrameLayout dialogGameOpenBoxLayout, @NonNull TextView dialogGameShareBtn,
      @NonNull RoundCornerImageView gameMainItemElfImg, @NonNull TextView gameMainItemElfSpeed,
      @NonNull View gameMainItemElfTopLv, @NonNull RoundCornerImageView gameShareUserImg,
      @NonNull TextView gameShareUserName, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.dialogGameBg = dialogGameBg;
    this.dialogGameBtnLayout = dialogGameBtnLayout;
    this.dialogGameConfirmBtn = dialogGameConfirmBtn;
    this.dialogGameDetailBtn = dialogGameDetailBtn;
    this.dialogGameOpenBoxLayout = dialogGameOpenBoxLayout;
    this.dialogGameShareBtn = dialogGameShareBtn;
    this.gameMainItemElfImg = gameMainItemElfImg;
    this.gameMainItemElfSpeed = gameMainItemElfSpeed;
    this.gameMainItemElfTopLv = gameMainItemElfTopLv;
    this.gameShareUserImg = gameShareUserImg;
    this.gameShareUserName = gameShareUserName;
    this.rootLayout = rootLayout;
  }

  /**
   * The same FrameLayout is returned on every call, since rootView is final and set once by bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment; the root's layout_ attributes stay unresolved until the
   * caller places the view in a container.
   */
  @NonNull
  public static DialogGameGetShareElfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameGetShareElfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which is what bind must
    // receive; parent only supplies layout params when present.
    View root = inflater.inflate(R.layout.dialog_game_get_share_elf, parent, false);
    // Attachment happens here instead of in the inflater, so attachToParent true requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any tree with a FrameLayout root and all twelve ids can be bound, not only one produced by
   * inflate.
   */
  @NonNull
  public static DialogGameGetShareElfBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the missing one.
    int id;
    // Checks follow field-name order and halt at the first null. Example: if dialog_game_share_btn
    // is missing, five lookups succeed, id stays R.id.dialog_game_share_btn, and the remaining six
    // ids are never looked up.
    missingId: {
      id = R.id.dialog_game_bg;
      FrameLayout dialogGameBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogGameBg == null) {
        break missingId;
      }

      id = R.id.dialog_game_btn_layout;
      LinearLayout dialogGameBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogGameBtnLayout == null) {
        break missingId;
      }

      id = R.id.dialog_game_confirm_btn;
      TextView dialogGameConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogGameConfirmBtn == null) {
        break missingId;
      }

      id = R.id.dialog_game_detail_btn;
      TextView dialogGameDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogGameDetailBtn == null) {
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
      RoundCornerImageView gameMainItemElfImg = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.game_share_user_img;
      RoundCornerImageView gameShareUserImg = ViewBindings.findChildViewById(rootView, id);
      if (gameShareUserImg == null) {
        break missingId;
      }

      id = R.id.game_share_user_name;
      TextView gameShareUserName = ViewBindings.findChildViewById(rootView, id);
      if (gameShareUserName == null) {
        break missingId;
      }

      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The cast happens after all lookups, so a root that is not a FrameLayout fails with
      // ClassCastException here rather than with the missing-view message.
      return new DialogGameGetShareElfBinding((FrameLayout) rootView, dialogGameBg,
          dialogGameBtnLayout, dialogGameConfirmBtn, dialogGameDetailBtn, dialogGameOpenBoxLayout,
          dialogGameShareBtn, gameMainItemElfImg, gameMainItemElfSpeed, gameMainItemElfTopLv,
          gameShareUserImg, gameShareUserName, rootLayout);
    }
    // Converts the int id to its package:type/entry name for the message, for instance ending
    // id/dialog_game_share_btn in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
