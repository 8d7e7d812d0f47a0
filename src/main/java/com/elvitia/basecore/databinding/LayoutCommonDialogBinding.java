/*
 * Holds typed references to the views of the layout_common_dialog layout, whose root is a
 * RelativeLayout exposed both through getRoot and as dialogLayout. Both inflate methods end in
 * bind, which looks up twelve child ids in a fixed order and builds the holder only when every one
 * is found. The layout carries both a one-button row and a two-button row, and both, together with
 * all four button views, must be present for binding to succeed. A missing view stops bind at that
 * point and produces a NullPointerException with the view's resource name.
 */
package com.elvitia.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.R;

public final class LayoutCommonDialogBinding implements ViewBinding {
  /**
   * Root of the dialog tree; dialogLayout refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextView buttonOnlyOne;

  /**
   * Not looked up by id; bind assigns it the root itself.
   */
  @NonNull
  public final RelativeLayout dialogLayout;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are available on it without
   * a cast.
   */
  @NonNull
  public final View dividerVertical;

  @NonNull
  public final View ivDividerHor;

  @NonNull
  public final FrameLayout leftBtnFrame;

  /**
   * The one-button and two-button containers are both bound, so a caller can switch between the
   * two layouts on the same instance.
   */
  @NonNull
  public final LinearLayout llOneButton;

  @NonNull
  public final LinearLayout llTwoButtons;

  @NonNull
  public final FrameLayout rightBtnFrame;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLeftBtn;

  @NonNull
  public final TextView tvRightBtn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private LayoutCommonDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnLayout, @NonNull TextView buttonOnlyOne,
      @NonNull RelativeLayout dialogLayout, @NonNull View dividerVertical,
      @NonNull View ivDividerHor, @NonNull FrameLayout leftBtnFrame,
      @NonNull LinearLayout llOneButton, @NonNull LinearLayout llTwoButtons,
      @NonNull FrameLayout rightBtnFrame, @NonNull TextView tvContent, @NonNull TextView tvLeftBtn,
      @NonNull TextView tvRightBtn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.buttonOnlyOne = buttonOnlyOne;
    this.dialogLayout = dialogLayout;
    this.dividerVertical = dividerVertical;
    this.ivDividerHor = ivDividerHor;
    this.leftBtnFrame = leftBtnFrame;
    this.llOneButton = llOneButton;
    this.llTwoButtons = llTwoButtons;
    this.rightBtnFrame = rightBtnFrame;
    this.tvContent = tvContent;
    this.tvLeftBtn = tvLeftBtn;
    this.tvRightBtn = tvRightBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false sizes the root's layout params from parent without
    // adding the root to it; adding it is handled below.
    View root = inflater.inflate(R.layout.layout_common_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonDialogBinding bind(@NonNull View rootView) {
    // Always holds the id of the latest lookup; because the root cast below does not change it, a
    // later break still names the missing child.
    int id;
    // The first null lookup breaks out of this block and skips the return, so the exception code
    // after it runs only on failure.
    missingId: {
      id = R.id.btnLayout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.button_only_one;
      TextView buttonOnlyOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOnlyOne == null) {
        break missingId;
      }

      // The dialog layout is the root view itself.
      RelativeLayout dialogLayout = (RelativeLayout) rootView;

      // The lookup order decides which view is reported when several are missing; with both
      // dividers gone, only dividerVertical is named.
      id = R.id.dividerVertical;
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      id = R.id.ivDividerHor;
      View ivDividerHor = ViewBindings.findChildViewById(rootView, id);
      if (ivDividerHor == null) {
        break missingId;
      }

      id = R.id.leftBtnFrame;
      FrameLayout leftBtnFrame = ViewBindings.findChildViewById(rootView, id);
      if (leftBtnFrame == null) {
        break missingId;
      }

      // Both button rows are required, and neither is optional even when a dialog shows only one
      // of them.
      id = R.id.ll_one_button;
      LinearLayout llOneButton = ViewBindings.findChildViewById(rootView, id);
      if (llOneButton == null) {
        break missingId;
      }

      id = R.id.ll_two_buttons;
      LinearLayout llTwoButtons = ViewBindings.findChildViewById(rootView, id);
      if (llTwoButtons == null) {
        break missingId;
      }

      id = R.id.rightBtnFrame;
      FrameLayout rightBtnFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightBtnFrame == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLeftBtn;
      TextView tvLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBtn == null) {
        break missingId;
      }

      id = R.id.tvRightBtn;
      TextView tvRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBtn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as dialogLayout, and both casts
      // require it to be a RelativeLayout.
      return new LayoutCommonDialogBinding((RelativeLayout) rootView, btnLayout, buttonOnlyOne,
          dialogLayout, dividerVertical, ivDividerHor, leftBtnFrame, llOneButton, llTwoButtons,
          rightBtnFrame, tvContent, tvLeftBtn, tvRightBtn, tvTitle);
    }
    // Example: if tvContent is missing, every earlier lookup succeeds, id is left at
    // R.id.tvContent, and the message gives that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
