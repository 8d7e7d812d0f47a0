/*
 * Binds the dialog_login_new layout, a LinearLayout root with ten required children. Two of them
 * are included layouts wrapped in LayoutLoginCodeBinding and LayoutLoginInputBinding. Either
 * inflate overload builds the tree and passes it to bind, which finds ids one after another and
 * turns each included root into its nested binding as soon as it is found. A missing id throws an
 * exception naming it, and the finished holder's fields never change.
 */
package com.elvitia.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.R;

public final class DialogLoginNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout Group. bind treats it like any other required child, so the layout must
   * declare gp_login_type.
   */
  @NonNull
  public final Group gpLoginType;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivMgLogin;

  @NonNull
  public final ImageView ivWxLogin;

  /**
   * Nested binding for the included layout_code. Its own bind runs inside this class's bind.
   */
  @NonNull
  public final LayoutLoginCodeBinding layoutCode;

  @NonNull
  public final LayoutLoginInputBinding layoutInput;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvOtherLoginTip;

  @NonNull
  public final View vClick;

  private DialogLoginNewBinding(@NonNull LinearLayout rootView, @NonNull Group gpLoginType,
      @NonNull ImageView ivBack, @NonNull ImageView ivClear, @NonNull ImageView ivMgLogin,
      @NonNull ImageView ivWxLogin, @NonNull LayoutLoginCodeBinding layoutCode,
      @NonNull LayoutLoginInputBinding layoutInput, @NonNull TextView tvLoginTitle,
      @NonNull TextView tvOtherLoginTip, @NonNull View vClick) {
    this.rootView = rootView;
    this.gpLoginType = gpLoginType;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivMgLogin = ivMgLogin;
    this.ivWxLogin = ivWxLogin;
    this.layoutCode = layoutCode;
    this.layoutInput = layoutInput;
    this.tvLoginTitle = tvLoginTitle;
    this.tvOtherLoginTip = tvOtherLoginTip;
    this.vClick = vClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the inflated view itself, and parent is used only
    // for layout params.
    View root = inflater.inflate(R.layout.dialog_login_new, parent, false);
    // parent must be non-null here, because it is used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginNewBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.gp_login_type;
      Group gpLoginType = ViewBindings.findChildViewById(rootView, id);
      if (gpLoginType == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_mg_login;
      ImageView ivMgLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivMgLogin == null) {
        break missingId;
      }

      id = R.id.iv_wx_login;
      ImageView ivWxLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivWxLogin == null) {
        break missingId;
      }

      id = R.id.layout_code;
      View layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }
      // The nested bind runs at once, before layout_input and later ids are checked. If it throws,
      // that exception comes out of this bind instead of the missing-view message below.
      LayoutLoginCodeBinding binding_layoutCode = LayoutLoginCodeBinding.bind(layoutCode);

      id = R.id.layout_input;
      View layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }
      // Same pattern for the second include: the found view becomes the root passed to
      // LayoutLoginInputBinding.bind.
      LayoutLoginInputBinding binding_layoutInput = LayoutLoginInputBinding.bind(layoutInput);

      id = R.id.tv_login_title;
      TextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_other_login_tip;
      TextView tvOtherLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLoginTip == null) {
        break missingId;
      }

      id = R.id.v_click;
      View vClick = ViewBindings.findChildViewById(rootView, id);
      if (vClick == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed, and the cast requires the layout root to be a
      // LinearLayout.
      return new DialogLoginNewBinding((LinearLayout) rootView, gpLoginType, ivBack, ivClear,
          ivMgLogin, ivWxLogin, binding_layoutCode, binding_layoutInput, tvLoginTitle,
          tvOtherLoginTip, vClick);
    }
    // For example, a missing tv_login_title leaves id at R.id.tv_login_title, so the message ends
    // with id/tv_login_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
