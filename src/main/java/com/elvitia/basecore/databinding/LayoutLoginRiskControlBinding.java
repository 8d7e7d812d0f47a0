/*
 * Binds the layout_login_risk_control layout, a ConstraintLayout root containing eleven named
 * views: a FrameLayout, a GradientTextView, a RoundCornerImageView, four ImageViews, a nested
 * ConstraintLayout, a SeekBar, a FakeBoldTextView and a TextView. inflate creates the tree and
 * passes its root to bind, and bind can also be used on an already inflated root. bind finds each
 * view by id in declaration order and returns a binding only when all eleven exist; otherwise it
 * throws, naming the first missing id.
 */
package com.elvitia.basecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.R;
import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.customview.GradientTextView;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;

public final class LayoutLoginRiskControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flSlideContainer;

  @NonNull
  public final GradientTextView gtv;

  @NonNull
  public final RoundCornerImageView imgBg;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgError;

  /**
   * imgLayer is a ConstraintLayout found under the root by id like any other child. It is separate
   * from rootView and does not replace it.
   */
  @NonNull
  public final ConstraintLayout imgLayer;

  @NonNull
  public final ImageView imgRefresh;

  @NonNull
  public final ImageView imgVerify;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final FakeBoldTextView title;

  @NonNull
  public final TextView txtError;

  private LayoutLoginRiskControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flSlideContainer, @NonNull GradientTextView gtv,
      @NonNull RoundCornerImageView imgBg, @NonNull ImageView imgClose,
      @NonNull ImageView imgError, @NonNull ConstraintLayout imgLayer,
      @NonNull ImageView imgRefresh, @NonNull ImageView imgVerify, @NonNull SeekBar seekBar,
      @NonNull FakeBoldTextView title, @NonNull TextView txtError) {
    this.rootView = rootView;
    this.flSlideContainer = flSlideContainer;
    this.gtv = gtv;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.imgError = imgError;
    this.imgLayer = imgLayer;
    this.imgRefresh = imgRefresh;
    this.imgVerify = imgVerify;
    this.seekBar = seekBar;
    this.title = title;
    this.txtError = txtError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginRiskControlBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginRiskControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params. The explicit addView below
    // attaches the view, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_login_risk_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginRiskControlBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id first, so a break leaves id on the view that failed. With eleven
    // lookups, a missing txt_error is only noticed after the other ten succeed.
    missingId: {
      id = R.id.fl_slide_container;
      FrameLayout flSlideContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSlideContainer == null) {
        break missingId;
      }

      id = R.id.gtv;
      GradientTextView gtv = ViewBindings.findChildViewById(rootView, id);
      if (gtv == null) {
        break missingId;
      }

      id = R.id.img_bg;
      RoundCornerImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_error;
      ImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.img_layer;
      ConstraintLayout imgLayer = ViewBindings.findChildViewById(rootView, id);
      if (imgLayer == null) {
        break missingId;
      }

      id = R.id.img_refresh;
      ImageView imgRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imgRefresh == null) {
        break missingId;
      }

      id = R.id.img_verify;
      ImageView imgVerify = ViewBindings.findChildViewById(rootView, id);
      if (imgVerify == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.title;
      FakeBoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_error;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens after all lookups, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new LayoutLoginRiskControlBinding((ConstraintLayout) rootView, flSlideContainer, gtv,
          imgBg, imgClose, imgError, imgLayer, imgRefresh, imgVerify, seekBar, title, txtError);
    }
    // getResourceName converts the id into its package:id/name text, which is appended to the
    // fixed prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
