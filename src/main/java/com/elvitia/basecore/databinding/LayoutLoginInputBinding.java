/*
 * Holds references to the views of layout_login_input. Its ConstraintLayout root contains a
 * NormalHintEditText, two ImageViews, a LottieAnimationView, a ShadowLayout, two TextViews and a
 * plain View. Views are obtained either by inflating the layout, optionally into a parent, and
 * then binding, or by binding an existing root directly. bind resolves all eight ids in a fixed
 * order and stops at the first absent one, throwing a NullPointerException that carries that id's
 * resource name, so every field of a returned binding is non-null.
 */
package com.elvitia.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elvitia.basecore.R;
import com.elvitia.basecore.login.NormalHintEditText;
import com.elvitia.basecore.ui.customview.ShadowLayout;

public final class LayoutLoginInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NormalHintEditText etPhone;

  @NonNull
  public final ImageView icProtocol;

  @NonNull
  public final ImageView ivClearPhone;

  @NonNull
  public final LottieAnimationView lottieSend;

  @NonNull
  public final ShadowLayout slBg;

  @NonNull
  public final TextView tvGetVcode;

  @NonNull
  public final TextView tvProtocol;

  /**
   * viewBg is typed only as View, so callers must cast it themselves to use any subclass
   * behaviour.
   */
  @NonNull
  public final View viewBg;

  private LayoutLoginInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull NormalHintEditText etPhone, @NonNull ImageView icProtocol,
      @NonNull ImageView ivClearPhone, @NonNull LottieAnimationView lottieSend,
      @NonNull ShadowLayout slBg, @NonNull TextView tvGetVcode, @NonNull TextView tvProtocol,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.icProtocol = icProtocol;
    this.ivClearPhone = ivClearPhone;
    this.lottieSend = lottieSend;
    this.slBg = slBg;
    this.tvGetVcode = tvGetVcode;
    this.tvProtocol = tvProtocol;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater only borrows parent for layout params. Adding to parent
    // happens in the next step when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_login_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginInputBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so the error path after the block can report which view
    // was missing. For example, a layout without lottie_send reports that id.
    missingId: {
      id = R.id.et_phone;
      NormalHintEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ic_protocol;
      ImageView icProtocol = ViewBindings.findChildViewById(rootView, id);
      if (icProtocol == null) {
        break missingId;
      }

      id = R.id.iv_clear_phone;
      ImageView ivClearPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPhone == null) {
        break missingId;
      }

      id = R.id.lottie_send;
      LottieAnimationView lottieSend = ViewBindings.findChildViewById(rootView, id);
      if (lottieSend == null) {
        break missingId;
      }

      id = R.id.sl_bg;
      ShadowLayout slBg = ViewBindings.findChildViewById(rootView, id);
      if (slBg == null) {
        break missingId;
      }

      id = R.id.tv_get_vcode;
      TextView tvGetVcode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVcode == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      return new LayoutLoginInputBinding((ConstraintLayout) rootView, etPhone, icProtocol,
          ivClearPhone, lottieSend, slBg, tvGetVcode, tvProtocol, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
