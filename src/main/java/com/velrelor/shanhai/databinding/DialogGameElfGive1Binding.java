/*
 * Binds the dialog_game_elf_give_1 layout: a FrameLayout root holding cancel and confirm
 * TextViews, a close view and an inner FrameLayout with id root_layout. The inflate overloads
 * create the tree and pass it to bind. bind finds the four children in declaration order and
 * throws on the first missing one, so a returned holder has every field set.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;

public final class DialogGameElfGive1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogGameCancelBtn;

  @NonNull
  public final TextView dialogGameConfirmBtn;

  @NonNull
  public final View gameDialogCloseBtn;

  @NonNull
  public final FrameLayout rootLayout;

  private DialogGameElfGive1Binding(@NonNull FrameLayout rootView,
      @NonNull TextView dialogGameCancelBtn, @NonNull TextView dialogGameConfirmBtn,
      @NonNull View gameDialogCloseBtn, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.dialogGameCancelBtn = dialogGameCancelBtn;
    this.dialogGameConfirmBtn = dialogGameConfirmBtn;
    this.gameDialogCloseBtn = gameDialogCloseBtn;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameElfGive1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameElfGive1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards lets parent supply layout parameters while
    // attachToParent alone decides attachment. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_game_elf_give_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameElfGive1Binding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and leaves id at the failed lookup. The
    // NullPointerException message then carries that resource's full name, for example the
    // root_layout entry when only the inner FrameLayout is absent.
    missingId: {
      id = R.id.dialog_game_cancel_btn;
      TextView dialogGameCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogGameCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_game_confirm_btn;
      TextView dialogGameConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogGameConfirmBtn == null) {
        break missingId;
      }

      id = R.id.game_dialog_close_btn;
      View gameDialogCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (gameDialogCloseBtn == null) {
        break missingId;
      }

      id = R.id.root_layout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // rootView is the outer layout, while rootLayout is a descendant found by id. The cast
      // throws ClassCastException if the inflated root is not a FrameLayout.
      return new DialogGameElfGive1Binding((FrameLayout) rootView, dialogGameCancelBtn,
          dialogGameConfirmBtn, gameDialogCloseBtn, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
