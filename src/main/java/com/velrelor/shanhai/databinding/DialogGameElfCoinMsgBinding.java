/*
 * Binds the dialog_game_elf_coin_msg layout, a ConstraintLayout with a confirm TextView, a close
 * view and two text views, one of them a StrokeTextView. Callers inflate it, with or without a
 * parent, or bind an existing tree. bind resolves the four children in a set order and builds the
 * holder only when all are found. The exposed fields are final, so the holder keeps the views it
 * was built with.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;
import com.velrelor.shanhai.game.component.StrokeTextView;

public final class DialogGameElfCoinMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogGameConfirmBtn;

  @NonNull
  public final View gameDialogCloseBtn;

  @NonNull
  public final StrokeTextView gameDialogCustomText;

  @NonNull
  public final TextView gameDialogCustomText2;

  private DialogGameElfCoinMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogGameConfirmBtn, @NonNull View gameDialogCloseBtn,
      @NonNull StrokeTextView gameDialogCustomText, @NonNull TextView gameDialogCustomText2) {
    this.rootView = rootView;
    this.dialogGameConfirmBtn = dialogGameConfirmBtn;
    this.gameDialogCloseBtn = gameDialogCloseBtn;
    this.gameDialogCustomText = gameDialogCustomText;
    this.gameDialogCustomText2 = gameDialogCustomText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameElfCoinMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameElfCoinMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. With attachToParent true the view is added
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_game_elf_coin_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameElfCoinMsgBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the code after this block, where id is still the id that failed. If
    // only game_dialog_custom_text2 is missing, the earlier three lookups pass and the message
    // names that id.
    missingId: {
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

      id = R.id.game_dialog_custom_text;
      // The lookup result is typed by the target variable. A view with this id that is not a
      // StrokeTextView fails with ClassCastException rather than with the missing-view error.
      StrokeTextView gameDialogCustomText = ViewBindings.findChildViewById(rootView, id);
      if (gameDialogCustomText == null) {
        break missingId;
      }

      id = R.id.game_dialog_custom_text2;
      TextView gameDialogCustomText2 = ViewBindings.findChildViewById(rootView, id);
      if (gameDialogCustomText2 == null) {
        break missingId;
      }

      return new DialogGameElfCoinMsgBinding((ConstraintLayout) rootView, dialogGameConfirmBtn,
          gameDialogCloseBtn, gameDialogCustomText, gameDialogCustomText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
