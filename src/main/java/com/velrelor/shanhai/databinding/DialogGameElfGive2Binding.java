/*
 * Binds the dialog_game_elf_give_2 layout, a FrameLayout root with cancel and confirm TextViews, a
 * close view and a nested FrameLayout under id root_layout. Either inflate overload produces the
 * tree and forwards it to bind. bind resolves the children one by one in a fixed order and refuses
 * to construct the holder unless all four are present, so callers never see a partly filled
 * binding.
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

public final class DialogGameElfGive2Binding implements ViewBinding {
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

  private DialogGameElfGive2Binding(@NonNull FrameLayout rootView,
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
  public static DialogGameElfGive2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameElfGive2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the inflater does not attach the view, only uses parent for its layout
    // parameters. The explicit addView that follows depends on parent being non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_game_elf_give_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameElfGive2Binding bind(@NonNull View rootView) {
    int id;
    // Any null result jumps past the return to the error path with id unchanged. If
    // dialog_game_confirm_btn is the first missing id, the message names it, and later ids such as
    // root_layout are not searched.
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

      // The root cast fails with ClassCastException for a non-FrameLayout root. rootLayout is a
      // separate child view located by id.
      return new DialogGameElfGive2Binding((FrameLayout) rootView, dialogGameCancelBtn,
          dialogGameConfirmBtn, gameDialogCloseBtn, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
