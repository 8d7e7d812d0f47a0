/*
 * Binds the dialog_game_open_box_result_coin layout: its root FrameLayout plus four child views
 * found by ID. Inflation always comes first and feeds the root to bind, which fails fast with a
 * NullPointerException naming the first missing ID rather than returning a partial binding. It
 * uses the same view IDs dialog_game_confirm_btn, dialog_game_open_box_layout, root_layout and
 * target_txt as the open-box binding, each resolved inside this layout's own tree.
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

public final class DialogGameOpenBoxResultCoinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogGameConfirmBtn;

  @NonNull
  public final FrameLayout dialogGameOpenBoxLayout;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView targetTxt;

  private DialogGameOpenBoxResultCoinBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dialogGameConfirmBtn, @NonNull FrameLayout dialogGameOpenBoxLayout,
      @NonNull FrameLayout rootLayout, @NonNull TextView targetTxt) {
    this.rootView = rootView;
    this.dialogGameConfirmBtn = dialogGameConfirmBtn;
    this.dialogGameOpenBoxLayout = dialogGameOpenBoxLayout;
    this.rootLayout = rootLayout;
    this.targetTxt = targetTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameOpenBoxResultCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameOpenBoxResultCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the root itself, then adds it only when
    // attachToParent is true; a true flag therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_game_open_box_result_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameOpenBoxResultCoinBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order; a layout missing both root_layout and target_txt reports
      // root_layout, because the block is left at the first null.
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

      // Only reached when all four lookups succeeded; the cast needs the layout's top view to be a
      // FrameLayout.
      return new DialogGameOpenBoxResultCoinBinding((FrameLayout) rootView, dialogGameConfirmBtn,
          dialogGameOpenBoxLayout, rootLayout, targetTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
