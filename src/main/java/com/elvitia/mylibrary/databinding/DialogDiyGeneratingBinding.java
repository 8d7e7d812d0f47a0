/*
 * Wraps an inflated dialog_diy_generating layout, giving typed access to three TextViews and a
 * FrameLayout beneath a RelativeLayout root. The inflate overloads delegate to bind, which
 * resolves the four children by id in a fixed order and only then calls the private constructor. A
 * missing child aborts bind with a NullPointerException naming the first absent id, so a
 * constructed binding always holds all four views.
 */
package com.elvitia.mylibrary.databinding;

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

import com.elvitia.mylibrary.R;

public final class DialogDiyGeneratingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogLeftBtn;

  @NonNull
  public final TextView dialogRightBtn;

  @NonNull
  public final FrameLayout flContainerTopNavigation;

  /**
   * Reached only from bind, after every lookup has returned a view.
   */
  private DialogDiyGeneratingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogContent, @NonNull TextView dialogLeftBtn,
      @NonNull TextView dialogRightBtn, @NonNull FrameLayout flContainerTopNavigation) {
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
  public static DialogDiyGeneratingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiyGeneratingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only lends layout params; a true attachToParent
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_diy_generating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiyGeneratingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for error reporting: if both dialog_content and dialog_left_btn are absent,
      // the message names dialog_content because it is checked first.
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

      // Casting fails with ClassCastException if the root is not a RelativeLayout.
      return new DialogDiyGeneratingBinding((RelativeLayout) rootView, dialogContent,
          dialogLeftBtn, dialogRightBtn, flContainerTopNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
