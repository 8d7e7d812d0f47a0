/*
 * Binds the dialog_game_elf_give_4 layout, a FrameLayout root with a confirm TextView, a close
 * view, a message TextView and an inner FrameLayout under id root_layout. The inflate overloads
 * build the tree and forward it to bind. bind looks the children up in a fixed order and
 * constructs the holder only after all four are found, so every exposed field refers to a real
 * view.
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

public final class DialogGameElfGive4Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogGameConfirmBtn;

  @NonNull
  public final View gameDialogCloseBtn;

  @NonNull
  public final TextView gameDialogMessage;

  @NonNull
  public final FrameLayout rootLayout;

  private DialogGameElfGive4Binding(@NonNull FrameLayout rootView,
      @NonNull TextView dialogGameConfirmBtn, @NonNull View gameDialogCloseBtn,
      @NonNull TextView gameDialogMessage, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.dialogGameConfirmBtn = dialogGameConfirmBtn;
    this.gameDialogCloseBtn = gameDialogCloseBtn;
    this.gameDialogMessage = gameDialogMessage;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameElfGive4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameElfGive4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent provide layout parameters without being modified. The
    // following addView attaches only when asked and requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_game_elf_give_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameElfGive4Binding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out here, bypassing the return, with id left at the lookup that
    // failed. If only game_dialog_message is absent, the first two lookups succeed and the
    // exception reports the game_dialog_message resource name.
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

      id = R.id.game_dialog_message;
      TextView gameDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (gameDialogMessage == null) {
        break missingId;
      }

      id = R.id.root_layout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException. rootLayout is a
      // different view, found among the root's descendants by id.
      return new DialogGameElfGive4Binding((FrameLayout) rootView, dialogGameConfirmBtn,
          gameDialogCloseBtn, gameDialogMessage, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
