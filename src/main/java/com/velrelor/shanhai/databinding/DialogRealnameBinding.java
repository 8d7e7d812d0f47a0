/*
 * Binds the dialog_realname layout, with a RelativeLayout top view, to two TextViews, a
 * FrameLayout and an ImageView found by ID. inflate creates the tree and bind gathers the
 * children, throwing a NullPointerException with the resource name of the first one not found. The
 * FrameLayout fl_container_top_navigation is only located here; this class puts nothing into it.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;

public final class DialogRealnameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogLeftBtn;

  @NonNull
  public final TextView dialogRightBtn;

  @NonNull
  public final FrameLayout flContainerTopNavigation;

  @NonNull
  public final ImageView iv;

  private DialogRealnameBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogLeftBtn,
      @NonNull TextView dialogRightBtn, @NonNull FrameLayout flContainerTopNavigation,
      @NonNull ImageView iv) {
    this.rootView = rootView;
    this.dialogLeftBtn = dialogLeftBtn;
    this.dialogRightBtn = dialogRightBtn;
    this.flContainerTopNavigation = flContainerTopNavigation;
    this.iv = iv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRealnameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRealnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached at inflation so the returned view is the root itself; addView attaches it
    // afterwards and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_realname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRealnameBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // The order of lookups decides which ID is reported; a layout missing both dialog_right_btn
      // and iv reports dialog_right_btn.
      id = R.id.dialog_left_btn;
      TextView dialogLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogLeftBtn == null) {
        break missingId;
      }

      id = R.id.dialog_right_btn;
      TextView dialogRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogRightBtn == null) {
        break missingId;
      }

      id = R.id.fl_container_top_navigation;
      FrameLayout flContainerTopNavigation = ViewBindings.findChildViewById(rootView, id);
      if (flContainerTopNavigation == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // All four views were found; the cast requires the top view to be a RelativeLayout.
      return new DialogRealnameBinding((RelativeLayout) rootView, dialogLeftBtn, dialogRightBtn,
          flContainerTopNavigation, iv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
