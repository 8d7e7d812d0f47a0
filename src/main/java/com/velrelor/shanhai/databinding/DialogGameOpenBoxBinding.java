/*
 * Holds direct references to the views of the dialog_game_open_box layout so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind, which finds each required child by ID; the constructor only stores what bind found. The
 * order matters: bind must see the full tree, so it runs after inflation and, when asked, after
 * the root is added to the parent. Every field is final, so a binding keeps the same views for its
 * whole life.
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
import com.elvitia.basecore.fameanimation.LoadingAnimationView;

public final class DialogGameOpenBoxBinding implements ViewBinding {
  /**
   * The inflated top view itself, kept private and exposed through getRoot; bind casts it to
   * FrameLayout, so a layout whose top view is another type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogGameConfirmBtn;

  @NonNull
  public final FrameLayout dialogGameOpenBoxLayout;

  @NonNull
  public final LoadingAnimationView gameUnboxBefore;

  @NonNull
  public final ImageView gameUnboxBg;

  @NonNull
  public final LoadingAnimationView gameUnboxImg;

  @NonNull
  public final TextView gameUnboxNewUserTips;

  /**
   * A child FrameLayout found by ID under the root; it is a separate object from rootView, which
   * is what getRoot returns.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView targetTxt;

  private DialogGameOpenBoxBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dialogGameConfirmBtn, @NonNull FrameLayout dialogGameOpenBoxLayout,
      @NonNull LoadingAnimationView gameUnboxBefore, @NonNull ImageView gameUnboxBg,
      @NonNull LoadingAnimationView gameUnboxImg, @NonNull TextView gameUnboxNewUserTips,
      @NonNull FrameLayout rootLayout, @NonNull TextView targetTxt) {
    this.rootView = rootView;
    this.dialogGameConfirmBtn = dialogGameConfirmBtn;
    this.dialogGameOpenBoxLayout = dialogGameOpenBoxLayout;
    this.gameUnboxBefore = gameUnboxBefore;
    this.gameUnboxBg = gameUnboxBg;
    this.gameUnboxImg = gameUnboxImg;
    this.gameUnboxNewUserTips = gameUnboxNewUserTips;
    this.rootLayout = rootLayout;
    this.targetTxt = targetTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameOpenBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameOpenBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true would make inflate return the parent instead of the new view, so false is
    // always passed and the root is added with addView below; a given parent still supplies the
    // root's layout params. With attachToParent true the parent must be non-null, as addView is
    // called on it.
    View root = inflater.inflate(R.layout.dialog_game_open_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameOpenBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // Views are checked in this order and only the first absent one is reported; if both
      // game_unbox_before and target_txt are missing, the message names game_unbox_before.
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

      id = R.id.game_unbox_before;
      LoadingAnimationView gameUnboxBefore = ViewBindings.findChildViewById(rootView, id);
      if (gameUnboxBefore == null) {
        break missingId;
      }

      id = R.id.game_unbox_bg;
      ImageView gameUnboxBg = ViewBindings.findChildViewById(rootView, id);
      if (gameUnboxBg == null) {
        break missingId;
      }

      id = R.id.game_unbox_img;
      LoadingAnimationView gameUnboxImg = ViewBindings.findChildViewById(rootView, id);
      if (gameUnboxImg == null) {
        break missingId;
      }

      id = R.id.game_unbox_new_user_tips;
      TextView gameUnboxNewUserTips = ViewBindings.findChildViewById(rootView, id);
      if (gameUnboxNewUserTips == null) {
        break missingId;
      }

      id = R.id.root_layout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.target_txt;
      TextView targetTxt = ViewBindings.findChildViewById(rootView, id);
      if (targetTxt == null) {
        break missingId;
      }

      return new DialogGameOpenBoxBinding((FrameLayout) rootView, dialogGameConfirmBtn,
          dialogGameOpenBoxLayout, gameUnboxBefore, gameUnboxBg, gameUnboxImg, gameUnboxNewUserTips,
          rootLayout, targetTxt);
    }
    // getResourceName turns the int ID into a full name of the form package:id/entry so the
    // message is readable; an ID the resources do not know would make this throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
