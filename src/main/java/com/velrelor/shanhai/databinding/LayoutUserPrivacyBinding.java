/*
 * Binds the user privacy layout to typed fields, including a title, content text, a one-button row
 * and a two-button row with their frames and labels. The inflate methods load the layout and hand
 * its root to bind. bind resolves ten child ids in a fixed order and throws an exception naming
 * the first missing one. dialogLayout is not looked up; it is the root cast to RelativeLayout, the
 * same object getRoot returns.
 */
package com.velrelor.shanhai.databinding;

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

import com.velrelor.shanhai.R;

public final class LayoutUserPrivacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextView buttonOnlyOne;

  /**
   * Same object as rootView, so the two names always refer to one view.
   */
  @NonNull
  public final RelativeLayout dialogLayout;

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
   * Private; reached only from bind, once all ten lookups and the root cast have succeeded.
   */
  private LayoutUserPrivacyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnLayout, @NonNull TextView buttonOnlyOne,
      @NonNull RelativeLayout dialogLayout, @NonNull FrameLayout leftBtnFrame,
      @NonNull LinearLayout llOneButton, @NonNull LinearLayout llTwoButtons,
      @NonNull FrameLayout rightBtnFrame, @NonNull TextView tvContent, @NonNull TextView tvLeftBtn,
      @NonNull TextView tvRightBtn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.buttonOnlyOne = buttonOnlyOne;
    this.dialogLayout = dialogLayout;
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
  public static LayoutUserPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout is returned unattached and the caller must add getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back. Attaching, if requested, is done below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_user_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserPrivacyBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its last value survives a break and identifies the missing
    // view.
    int id;
    missingId: {
      // Lookups run in the order below. If both btnLayout and tvTitle are missing, the exception
      // names btnLayout, because the first break ends the block.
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

      // The root cast sits between lookups. A root that is not a RelativeLayout throws
      // ClassCastException after btnLayout and buttonOnlyOne are found, and before leftBtnFrame is
      // searched.
      RelativeLayout dialogLayout = (RelativeLayout) rootView;

      id = R.id.leftBtnFrame;
      FrameLayout leftBtnFrame = ViewBindings.findChildViewById(rootView, id);
      if (leftBtnFrame == null) {
        break missingId;
      }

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

      return new LayoutUserPrivacyBinding((RelativeLayout) rootView, btnLayout, buttonOnlyOne,
          dialogLayout, leftBtnFrame, llOneButton, llTwoButtons, rightBtnFrame, tvContent,
          tvLeftBtn, tvRightBtn, tvTitle);
    }
    // Reached only through a break. getResourceName gives the package:type/name form of the failed
    // id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
