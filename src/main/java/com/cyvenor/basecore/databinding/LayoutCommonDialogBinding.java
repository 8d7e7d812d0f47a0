/*
 * Wraps the dialog layout's view tree in one object whose final fields hold each required child
 * view, so callers look each view up only once. Both inflate overloads inflate the layout without
 * attaching it, optionally add the root to a parent, and pass the root to bind. bind resolves
 * every child by ID and stops at the first one that is absent. The root must be a RelativeLayout,
 * and it is exposed both through getRoot and through dialogLayout.
 */
package com.cyvenor.basecore.databinding;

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

import com.cyvenor.basecore.R;

@SuppressWarnings("all")
public final class LayoutCommonDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextView buttonOnlyOne;

  @NonNull
  public final RelativeLayout dialogLayout;

  @NonNull
  public final View dividerVertical;

  @NonNull
  public final View ivDividerHor;

  @NonNull
  public final FrameLayout leftBtnFrame;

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
   * Private, so instances come only from bind after every view has been found non-null, which lets
   * each field keep its NonNull contract.
   */
  private LayoutCommonDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnLayout, @NonNull TextView buttonOnlyOne,
      @NonNull RelativeLayout dialogLayout, @NonNull View dividerVertical,
      @NonNull View ivDividerHor, @NonNull FrameLayout leftBtnFrame,
      @NonNull LinearLayout llOneButton, @NonNull LinearLayout llTwoButtons,
      @NonNull FrameLayout rightBtnFrame, @NonNull TextView tvContent,
      @NonNull TextView tvLeftBtn, @NonNull TextView tvRightBtn, @NonNull TextView tvTitle) {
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
    // A null parent means the root gets no layout params from a parent and is not attached, so the
    // caller must add it somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a non-null parent with attach set to false still lets the parent supply the root's
    // layout params. Attaching by hand below makes the inflated root, not the parent, the view
    // that gets bound.
    View root = inflater.inflate(R.layout.layout_common_dialog, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID below.
    int id;
    // id always holds the last ID tried, so on any break it names the view that was missing.
    // Lookups stop at the first miss, so each call reports only one missing view.
    missingId: {
      id = R.id.btnLayout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.button_only_one;
      TextView buttonOnlyOne = rootView.findViewById(id);
      if (buttonOnlyOne == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a RelativeLayout fails
      // with ClassCastException even when later views are also missing.
      RelativeLayout dialogLayout = (RelativeLayout) rootView;

      id = R.id.dividerVertical;
      View dividerVertical = rootView.findViewById(id);
      if (dividerVertical == null) {
        break missingId;
      }

      id = R.id.ivDividerHor;
      View ivDividerHor = rootView.findViewById(id);
      if (ivDividerHor == null) {
        break missingId;
      }

      id = R.id.leftBtnFrame;
      FrameLayout leftBtnFrame = rootView.findViewById(id);
      if (leftBtnFrame == null) {
        break missingId;
      }

      id = R.id.ll_one_button;
      LinearLayout llOneButton = rootView.findViewById(id);
      if (llOneButton == null) {
        break missingId;
      }

      id = R.id.ll_two_buttons;
      LinearLayout llTwoButtons = rootView.findViewById(id);
      if (llTwoButtons == null) {
        break missingId;
      }

      id = R.id.rightBtnFrame;
      FrameLayout rightBtnFrame = rootView.findViewById(id);
      if (rightBtnFrame == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLeftBtn;
      TextView tvLeftBtn = rootView.findViewById(id);
      if (tvLeftBtn == null) {
        break missingId;
      }

      id = R.id.tvRightBtn;
      TextView tvRightBtn = rootView.findViewById(id);
      if (tvRightBtn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutCommonDialogBinding((RelativeLayout) rootView, btnLayout, buttonOnlyOne,
          dialogLayout, dividerVertical, ivDividerHor, leftBtnFrame, llOneButton, llTwoButtons,
          rightBtnFrame, tvContent, tvLeftBtn, tvRightBtn, tvTitle);
    }
    // getResourceName turns the integer ID into its full resource name, so the message shows a
    // readable name rather than a raw number. For example, if only tvTitle is absent, the last
    // lookup sets id to R.id.tvTitle before breaking out, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
