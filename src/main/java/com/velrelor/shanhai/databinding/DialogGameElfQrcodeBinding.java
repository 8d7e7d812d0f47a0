/*
 * Binds the dialog_game_elf_qrcode layout to typed fields. Inflate builds the view tree from that
 * layout and hands its root to bind. Bind resolves fifteen required children by id and passes
 * them, with the root cast to ConstraintLayout, to the private constructor. Each instance keeps
 * final references into one inflated tree, so callers read fields instead of searching by id. If
 * any child is absent, binding stops with a NullPointerException naming that child's resource, and
 * no partly filled binding is ever returned.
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

public final class DialogGameElfQrcodeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; the cast in bind fixes its type to
   * ConstraintLayout.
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
  public final ImageView gameShareUserImg;

  @NonNull
  public final TextView gameShareUserName;

  /**
   * A FrameLayout child found under the id root_layout, which is a different view from the tree
   * root held in rootView and returned by getRoot.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout shapeGameElfPreviewNameLayout;

  /**
   * Typed as plain View, so only View members are reachable through this field without a cast.
   */
  @NonNull
  public final View tvSpace;

  /**
   * Private, so bind is the only path that creates an instance, and it passes only children it has
   * already checked for null.
   */
  private DialogGameElfQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout gameCollectionElfLvLayout, @NonNull TextView gameElfLevel,
      @NonNull ImageView gameElfLevelImg, @NonNull TextView gameElfName,
      @NonNull TextView gameElfNum, @NonNull ImageView gameElfPreviewImg,
      @NonNull TextView gameElfShareInfo, @NonNull ImageView gameElfShareQrcode,
      @NonNull RoundCornerImageView gamePreElfLevelBg,
      @NonNull RoundCornerImageView gamePreElfLevelFore, @NonNull ImageView gameShareUserImg,
      @NonNull TextView gameShareUserName, @NonNull FrameLayout rootLayout,
      @NonNull FrameLayout shapeGameElfPreviewNameLayout, @NonNull View tvSpace) {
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
    this.gameShareUserImg = gameShareUserImg;
    this.gameShareUserName = gameShareUserName;
    this.rootLayout = rootLayout;
    this.shapeGameElfPreviewNameLayout = shapeGameElfPreviewNameLayout;
    this.tvSpace = tvSpace;
  }

  /**
   * Returns the same ConstraintLayout on every call, namely the root that bind received and cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout_ attributes on the layout's root are not
   * resolved against any container, and the caller must place getRoot somewhere itself.
   */
  @NonNull
  public static DialogGameElfQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameElfQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // the view bind must receive; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.dialog_game_elf_qrcode, parent, false);
    // Attachment is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, or addView cannot be reached on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree carrying the expected ids, not only one built by inflate, provided the root
   * itself is a ConstraintLayout.
   */
  @NonNull
  public static DialogGameElfQrcodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the missing one.
    int id;
    // Lookups run in field-name order and stop at the first miss, so when several children are
    // absent only the earliest in this order is reported. Example: if only game_elf_name is
    // missing, the first four lookups succeed, id is left as R.id.game_elf_name, and the break
    // jumps straight to the throw below.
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

      id = R.id.game_share_user_img;
      ImageView gameShareUserImg = ViewBindings.findChildViewById(rootView, id);
      if (gameShareUserImg == null) {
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

      id = R.id.tv_space;
      View tvSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvSpace == null) {
        break missingId;
      }

      // The cast runs only after all fifteen children were found, so a root of another type fails
      // here with ClassCastException instead of the missing-view message.
      return new DialogGameElfQrcodeBinding((ConstraintLayout) rootView,
          gameCollectionElfLvLayout, gameElfLevel, gameElfLevelImg, gameElfName, gameElfNum,
          gameElfPreviewImg, gameElfShareInfo, gameElfShareQrcode, gamePreElfLevelBg,
          gamePreElfLevelFore, gameShareUserImg, gameShareUserName, rootLayout,
          shapeGameElfPreviewNameLayout, tvSpace);
    }
    // getResourceName turns the int id into its package:type/entry name, so in the example above
    // the message ends with id/game_elf_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
