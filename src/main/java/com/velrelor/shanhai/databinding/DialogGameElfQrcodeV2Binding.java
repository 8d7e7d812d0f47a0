/*
 * Binds the dialog_game_elf_qrcode_v2 layout to typed fields. Inflate builds the tree and passes
 * its root to bind. Bind looks up thirteen required children by id, casts the root to
 * ConstraintLayout, and hands everything to the private constructor. The instance then keeps final
 * references into that one tree. A child missing from the tree ends binding with a
 * NullPointerException that names its resource.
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
import com.elvitia.basecore.ui.customview.RoundCornerImageView;

public final class DialogGameElfQrcodeV2Binding implements ViewBinding {
  /**
   * Root of the bound tree; private, reached through getRoot, and typed ConstraintLayout because
   * bind casts to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout gameCollectionElfLvLayout;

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
  public final TextView gameElfShareInfo;

  @NonNull
  public final ImageView gameElfShareQrcode;

  @NonNull
  public final RoundCornerImageView gamePreElfLevelBg;

  @NonNull
  public final RoundCornerImageView gamePreElfLevelFore;

  @NonNull
  public final TextView gameShareUserName;

  /**
   * Child FrameLayout with the id root_layout; it is not the object getRoot returns.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout shapeGameElfPreviewNameLayout;

  /**
   * Reachable only from bind, so every field is set from a lookup that already passed its null
   * check.
   */
  private DialogGameElfQrcodeV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout gameCollectionElfLvLayout, @NonNull TextView gameElfLevel,
      @NonNull ImageView gameElfLevelImg, @NonNull TextView gameElfName,
      @NonNull TextView gameElfNum, @NonNull ImageView gameElfPreviewImg,
      @NonNull TextView gameElfShareInfo, @NonNull ImageView gameElfShareQrcode,
      @NonNull RoundCornerImageView gamePreElfLevelBg,
      @NonNull RoundCornerImageView gamePreElfLevelFore, @NonNull TextView gameShareUserName,
      @NonNull FrameLayout rootLayout, @NonNull FrameLayout shapeGameElfPreviewNameLayout) {
    this.rootView = rootView;
    this.gameCollectionElfLvLayout = gameCollectionElfLvLayout;
    this.gameElfLevel = gameElfLevel;
    this.gameElfLevelImg = gameElfLevelImg;
    this.gameElfName = gameElfName;
    this.gameElfNum = gameElfNum;
    this.gameElfPreviewImg = gameElfPreviewImg;
    this.gameElfShareInfo = gameElfShareInfo;
    this.gameElfShareQrcode = gameElfShareQrcode;
    this.gamePreElfLevelBg = gamePreElfLevelBg;
    this.gamePreElfLevelFore = gamePreElfLevelFore;
    this.gameShareUserName = gameShareUserName;
    this.rootLayout = rootLayout;
    this.shapeGameElfPreviewNameLayout = shapeGameElfPreviewNameLayout;
  }

  /**
   * The field is final, so every call yields the one ConstraintLayout that bind was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment; the root's layout_ attributes then have no container
   * to resolve against until the caller adds the view somewhere.
   */
  @NonNull
  public static DialogGameElfQrcodeV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameElfQrcodeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects, not parent;
    // parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_game_elf_qrcode_v2, parent, false);
    // Adding by hand means a true attachToParent needs a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout and which holds all thirteen ids below,
   * whether or not inflate built it.
   */
  @NonNull
  public static DialogGameElfQrcodeV2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the missing one.
    int id;
    // The first lookup that returns null ends the block with id still holding that lookup's value.
    // Example: with game_elf_share_qrcode absent, seven lookups pass, id equals
    // R.id.game_elf_share_qrcode, and later ids are never checked.
    missingId: {
      id = R.id.game_collection_elf_lv_layout;
      FrameLayout gameCollectionElfLvLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameCollectionElfLvLayout == null) {
        break missingId;
      }

      id = R.id.game_elf_level;
      TextView gameElfLevel = ViewBindings.findChildViewById(rootView, id);
      if (gameElfLevel == null) {
        break missingId;
      }

      id = R.id.game_elf_level_img;
      ImageView gameElfLevelImg = ViewBindings.findChildViewById(rootView, id);
      if (gameElfLevelImg == null) {
        break missingId;
      }

      id = R.id.game_elf_name;
      TextView gameElfName = ViewBindings.findChildViewById(rootView, id);
      if (gameElfName == null) {
        break missingId;
      }

      id = R.id.game_elf_num;
      TextView gameElfNum = ViewBindings.findChildViewById(rootView, id);
      if (gameElfNum == null) {
        break missingId;
      }

      id = R.id.game_elf_preview_img;
      ImageView gameElfPreviewImg = ViewBindings.findChildViewById(rootView, id);
      if (gameElfPreviewImg == null) {
        break missingId;
      }

      id = R.id.game_elf_share_info;
      TextView gameElfShareInfo = ViewBindings.findChildViewById(rootView, id);
      if (gameElfShareInfo == null) {
        break missingId;
      }

      id = R.id.game_elf_share_qrcode;
      ImageView gameElfShareQrcode = ViewBindings.findChildViewById(rootView, id);
      if (gameElfShareQrcode == null) {
        break missingId;
      }

      id = R.id.game_pre_elf_level_bg;
      RoundCornerImageView gamePreElfLevelBg = ViewBindings.findChildViewById(rootView, id);
      if (gamePreElfLevelBg == null) {
        break missingId;
      }

      id = R.id.game_pre_elf_level_fore;
      RoundCornerImageView gamePreElfLevelFore = ViewBindings.findChildViewById(rootView, id);
      if (gamePreElfLevelFore == null) {
        break missingId;
      }

      id = R.id.game_share_user_name;
      TextView gameShareUserName = ViewBindings.findChildViewById(rootView, id);
      if (gameShareUserName == null) {
        break missingId;
      }

      id = R.id.root_layout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.shape_game_elf_preview_name_layout;
      FrameLayout shapeGameElfPreviewNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeGameElfPreviewNameLayout == null) {
        break missingId;
      }

      // The root is cast only once every child is known, so a non-ConstraintLayout root surfaces
      // as ClassCastException here, not as a missing-view error.
      return new DialogGameElfQrcodeV2Binding((ConstraintLayout) rootView,
          gameCollectionElfLvLayout, gameElfLevel, gameElfLevelImg, gameElfName, gameElfNum,
          gameElfPreviewImg, gameElfShareInfo, gameElfShareQrcode, gamePreElfLevelBg,
          gamePreElfLevelFore, gameShareUserName, rootLayout, shapeGameElfPreviewNameLayout);
    }
    // Maps the int id to its package:type/entry form, so the message reads the layout id by name,
    // such as id/game_elf_share_qrcode in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
