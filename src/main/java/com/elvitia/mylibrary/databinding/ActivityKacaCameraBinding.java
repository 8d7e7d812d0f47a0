/*
 * Gives typed access to the 26 child views of the activity_kaca_camera layout under a
 * ConstraintLayout root, ranging from plain Views to TextureView and several custom view classes.
 * Callers get a binding either from one of the inflate overloads, which inflate the layout and
 * then call bind, or by passing an existing root to bind. bind resolves every id in field order
 * and only returns once all of them are found, so a binding never holds a null field. If any id is
 * absent, the first one checked that is missing is reported in a NullPointerException and nothing
 * is built.
 */
package com.elvitia.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.ui.customview.RoundCornerImageView;
import com.elvitia.kaca.AnimatedPathImageView;
import com.elvitia.kaca.FocusView;
import com.elvitia.kaca.GridBgView;
import com.elvitia.kaca.MultiStrokeTextView;
import com.elvitia.mylibrary.R;

public final class ActivityKacaCameraBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMake;

  @NonNull
  public final TextView et;

  @NonNull
  public final FocusView focusView;

  @NonNull
  public final GridBgView gbv;

  /**
   * Typed as plain View, so callers get only View methods for gl_center unless they cast it
   * themselves.
   */
  @NonNull
  public final View glCenter;

  @NonNull
  public final ImageView ivAnimLight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBlurImage;

  @NonNull
  public final AnimatedPathImageView ivCutout;

  @NonNull
  public final ImageView ivInverseCamera;

  /**
   * Typed LinearLayout, so the id iv_kaca_album_btn belongs to a container in the layout, not an
   * ImageView; code that treats it as an image would need a different type.
   */
  @NonNull
  public final LinearLayout ivKacaAlbumBtn;

  @NonNull
  public final RoundCornerImageView ivKacaAlbumImg;

  @NonNull
  public final ImageView ivMakeOk;

  @NonNull
  public final ImageView ivMakeRestart;

  @NonNull
  public final ImageView ivMakeRotate;

  @NonNull
  public final ImageView ivRestart;

  @NonNull
  public final ImageView ivTakeOk;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final RelativeLayout rlRecLoad;

  /**
   * The binding only stores the reference; nothing in this class attaches a surface listener or
   * starts drawing on it.
   */
  @NonNull
  public final TextureView textureView;

  @NonNull
  public final MultiStrokeTextView tvRecName;

  @NonNull
  public final View vBgBottom;

  @NonNull
  public final View vLineLinear;

  @NonNull
  public final View vPlace;

  @NonNull
  public final View vTakeMask;

  @NonNull
  public final View vWhiteBg;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * parameters follow the same order as the field declarations, and a reorder here must be matched
   * at the call in bind.
   */
  private ActivityKacaCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMake, @NonNull TextView et, @NonNull FocusView focusView,
      @NonNull GridBgView gbv, @NonNull View glCenter, @NonNull ImageView ivAnimLight,
      @NonNull ImageView ivBack, @NonNull ImageView ivBlurImage,
      @NonNull AnimatedPathImageView ivCutout, @NonNull ImageView ivInverseCamera,
      @NonNull LinearLayout ivKacaAlbumBtn, @NonNull RoundCornerImageView ivKacaAlbumImg,
      @NonNull ImageView ivMakeOk, @NonNull ImageView ivMakeRestart,
      @NonNull ImageView ivMakeRotate, @NonNull ImageView ivRestart, @NonNull ImageView ivTakeOk,
      @NonNull ImageView ivTakePhoto, @NonNull RelativeLayout rlRecLoad,
      @NonNull TextureView textureView, @NonNull MultiStrokeTextView tvRecName,
      @NonNull View vBgBottom, @NonNull View vLineLinear, @NonNull View vPlace,
      @NonNull View vTakeMask, @NonNull View vWhiteBg) {
    this.rootView = rootView;
    this.clMake = clMake;
    this.et = et;
    this.focusView = focusView;
    this.gbv = gbv;
    this.glCenter = glCenter;
    this.ivAnimLight = ivAnimLight;
    this.ivBack = ivBack;
    this.ivBlurImage = ivBlurImage;
    this.ivCutout = ivCutout;
    this.ivInverseCamera = ivInverseCamera;
    this.ivKacaAlbumBtn = ivKacaAlbumBtn;
    this.ivKacaAlbumImg = ivKacaAlbumImg;
    this.ivMakeOk = ivMakeOk;
    this.ivMakeRestart = ivMakeRestart;
    this.ivMakeRotate = ivMakeRotate;
    this.ivRestart = ivRestart;
    this.ivTakeOk = ivTakeOk;
    this.ivTakePhoto = ivTakePhoto;
    this.rlRecLoad = rlRecLoad;
    this.textureView = textureView;
    this.tvRecName = tvRecName;
    this.vBgBottom = vBgBottom;
    this.vLineLinear = vLineLinear;
    this.vPlace = vPlace;
    this.vTakeMask = vTakeMask;
    this.vWhiteBg = vWhiteBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKacaCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container and the root is left unattached
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKacaCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root rather than the parent, which
    // is what bind expects; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_kaca_camera, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, despite its Nullable mark, or
      // this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKacaCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups follow field declaration order, so when several views are missing only the
      // earliest in this order appears in the exception.
      id = R.id.cl_make;
      // findChildViewById searches beneath rootView and returns null when the id is absent; its
      // generic return lets each local take its declared type without an explicit cast.
      ConstraintLayout clMake = ViewBindings.findChildViewById(rootView, id);
      if (clMake == null) {
        break missingId;
      }

      id = R.id.et;
      TextView et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.focusView;
      FocusView focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.gbv;
      GridBgView gbv = ViewBindings.findChildViewById(rootView, id);
      if (gbv == null) {
        break missingId;
      }

      id = R.id.gl_center;
      View glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.iv_anim_light;
      ImageView ivAnimLight = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimLight == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_blur_image;
      ImageView ivBlurImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurImage == null) {
        break missingId;
      }

      id = R.id.iv_cutout;
      // The declared type is checked on assignment, so if iv_cutout exists but is not an
      // AnimatedPathImageView this line throws ClassCastException rather than breaking out to the
      // missing-view error.
      AnimatedPathImageView ivCutout = ViewBindings.findChildViewById(rootView, id);
      if (ivCutout == null) {
        break missingId;
      }

      id = R.id.iv_inverse_camera;
      ImageView ivInverseCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivInverseCamera == null) {
        break missingId;
      }

      id = R.id.iv_kaca_album_btn;
      LinearLayout ivKacaAlbumBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivKacaAlbumBtn == null) {
        break missingId;
      }

      id = R.id.iv_kaca_album_img;
      RoundCornerImageView ivKacaAlbumImg = ViewBindings.findChildViewById(rootView, id);
      if (ivKacaAlbumImg == null) {
        break missingId;
      }

      id = R.id.iv_make_ok;
      ImageView ivMakeOk = ViewBindings.findChildViewById(rootView, id);
      if (ivMakeOk == null) {
        break missingId;
      }

      id = R.id.iv_make_restart;
      ImageView ivMakeRestart = ViewBindings.findChildViewById(rootView, id);
      if (ivMakeRestart == null) {
        break missingId;
      }

      id = R.id.iv_make_rotate;
      ImageView ivMakeRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivMakeRotate == null) {
        break missingId;
      }

      id = R.id.iv_restart;
      ImageView ivRestart = ViewBindings.findChildViewById(rootView, id);
      if (ivRestart == null) {
        break missingId;
      }

      id = R.id.iv_take_ok;
      ImageView ivTakeOk = ViewBindings.findChildViewById(rootView, id);
      if (ivTakeOk == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      ImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.rl_rec_load;
      RelativeLayout rlRecLoad = ViewBindings.findChildViewById(rootView, id);
      if (rlRecLoad == null) {
        break missingId;
      }

      // This id is written in camelCase unlike most others here, so R.id.textureView must match
      // the layout exactly.
      id = R.id.textureView;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.tv_rec_name;
      MultiStrokeTextView tvRecName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecName == null) {
        break missingId;
      }

      id = R.id.v_bg_bottom;
      View vBgBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBgBottom == null) {
        break missingId;
      }

      id = R.id.v_line_linear;
      View vLineLinear = ViewBindings.findChildViewById(rootView, id);
      if (vLineLinear == null) {
        break missingId;
      }

      id = R.id.v_place;
      View vPlace = ViewBindings.findChildViewById(rootView, id);
      if (vPlace == null) {
        break missingId;
      }

      id = R.id.v_take_mask;
      View vTakeMask = ViewBindings.findChildViewById(rootView, id);
      if (vTakeMask == null) {
        break missingId;
      }

      id = R.id.v_white_bg;
      View vWhiteBg = ViewBindings.findChildViewById(rootView, id);
      if (vWhiteBg == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root fails
      // with ClassCastException after all 26 children were found.
      return new ActivityKacaCameraBinding((ConstraintLayout) rootView, clMake, et, focusView, gbv,
          glCenter, ivAnimLight, ivBack, ivBlurImage, ivCutout, ivInverseCamera, ivKacaAlbumBtn,
          ivKacaAlbumImg, ivMakeOk, ivMakeRestart, ivMakeRotate, ivRestart, ivTakeOk, ivTakePhoto,
          rlRecLoad, textureView, tvRecName, vBgBottom, vLineLinear, vPlace, vTakeMask, vWhiteBg);
    }
    // getResourceName maps the numeric id back to its full name, so a missing v_white_bg gives a
    // message ending in id/v_white_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
