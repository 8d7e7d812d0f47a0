/*
 * Binds the dialog_game_elf_give_3 layout: a FrameLayout root containing a confirm TextView, a
 * close view, a custom text TextView and a nested FrameLayout with id root_layout. The inflate
 * methods build the tree and end in bind, which checks each child in a set sequence. bind stops at
 * the first absent one, so a holder exists only when all four views resolved.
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

public final class DialogGameElfGive3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogGameConfirmBtn;

  @NonNull
  public final View gameDialogCloseBtn;

  @NonNull
  public final TextView gameDialogCustomText;

  @NonNull
  public final FrameLayout rootLayout;

  private DialogGameElfGive3Binding(@NonNull FrameLayout rootView,
      @NonNull TextView dialogGameConfirmBtn, @NonNull View gameDialogCloseBtn,
      @NonNull TextView gameDialogCustomText, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.dialogGameConfirmBtn = dialogGameConfirmBtn;
    this.gameDialogCloseBtn = gameDialogCloseBtn;
    this.gameDialogCustomText = gameDialogCustomText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameElfGive3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameElfGive3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater leaves the view detached but sizes it for parent. Attachment
    // is then done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_game_elf_give_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameElfGive3Binding bind(@NonNull View rootView) {
    int id;
    // A null lookup exits this labeled block before the constructor runs, keeping id at the
    // failing lookup. When game_dialog_custom_text is missing, for instance, the thrown message
    // names that resource and root_layout is never looked up.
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
      TextView gameDialogCustomText = ViewBindings.findChildViewById(rootView, id);
      if (gameDialogCustomText == null) {
        break missingId;
      }

      id = R.id.root_layout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The outer cast requires the inflated root to be a FrameLayout, else ClassCastException.
      // rootLayout is a descendant found by id, not the root.
      return new DialogGameElfGive3Binding((FrameLayout) rootView, dialogGameConfirmBtn,
          gameDialogCloseBtn, gameDialogCustomText, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
