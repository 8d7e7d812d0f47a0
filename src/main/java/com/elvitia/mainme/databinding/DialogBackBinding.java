/*
 * Binds the dialog_back layout, whose ids match those used for the account-unbind dialog: a
 * RelativeLayout root, a content TextView, two button TextViews and a FrameLayout container.
 * inflate inflates dialog_back and hands the unattached root to bind. bind finds the four views in
 * a fixed order and calls the private constructor only when all are present, so the public fields
 * are set once and never null. A missing view raises a NullPointerException naming the first id
 * not found.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.mainme.R;

public final class DialogBackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogLeftBtn;

  @NonNull
  public final TextView dialogRightBtn;

  /**
   * bind checks this container last, so it is reported missing only when the other three views
   * exist.
   */
  @NonNull
  public final FrameLayout flContainerTopNavigation;

  private DialogBackBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogContent,
      @NonNull TextView dialogLeftBtn, @NonNull TextView dialogRightBtn,
      @NonNull FrameLayout flContainerTopNavigation) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.dialogLeftBtn = dialogLeftBtn;
    this.dialogRightBtn = dialogRightBtn;
    this.flContainerTopNavigation = flContainerTopNavigation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater must return the layout's own root, not the parent, for the RelativeLayout cast
    // in bind; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as it carries the four ids below and has a
   * RelativeLayout at its top.
   */
  @NonNull
  public static DialogBackBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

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

      // Reached only after all four lookups succeed; a root of another type throws
      // ClassCastException here.
      return new DialogBackBinding((RelativeLayout) rootView, dialogContent, dialogLeftBtn,
          dialogRightBtn, flContainerTopNavigation);
    }
    // Only the break path gets here, and id holds the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
